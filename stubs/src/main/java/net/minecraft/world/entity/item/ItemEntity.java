// Stand-in for Minecraft 1.20.1's ItemEntity, written for this project's build: only the members it calls.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// Falls and lies; no pickup, no merging. Despawns after 6000 ticks as vanilla.
public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> f_31983_ = SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.f_135033_);
    private int f_31985_;
    private int f_31986_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_32045_(stack);
    }

    @Override protected void m_8097_() { f_19804_.m_135372_(f_31983_, ItemStack.f_41583_); }
    public ItemStack m_32055_() { return f_19804_.m_135370_(f_31983_); }
    public void m_32045_(ItemStack stack) { f_19804_.m_135381_(f_31983_, stack); }
    public void m_32010_(int delay) { this.f_31986_ = delay; }
    public void m_32060_() { this.f_31986_ = 10; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_31986_ > 0) --f_31986_;
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        m_6478_(MoverType.SELF, m_20184_());
        // A flat 0.98 on all axes; vanilla uses ground block friction, bounces and floats in
        // water.
        m_20256_(m_20184_().m_82490_(0.98D));
        if (!m_9236_().f_46443_ && ++f_31985_ >= 6000) m_146870_();
    }

    /**
     * Saves only the age; vanilla also saves the stack, pickup delay, health and owner.
     */
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128405_("Age", f_31985_); }
    @Override protected void m_7378_(CompoundTag tag) { this.f_31985_ = tag.m_128451_("Age"); }
}
