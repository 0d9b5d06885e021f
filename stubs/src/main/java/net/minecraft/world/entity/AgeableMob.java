// Stand-in for Minecraft 1.20.1's AgeableMob, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> f_146731_ = SynchedEntityData.m_135353_(AgeableMob.class, EntityDataSerializers.f_135035_);
    public static final int f_146730_ = -24000;
    protected int f_146733_;
    protected int f_146734_;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent);

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(f_146731_, false);
    }

    public int m_146764_() {
        if (this.m_9236_().f_46443_) return this.f_19804_.m_135370_(f_146731_) ? -1 : 1;
        return this.f_146733_;
    }

    public void m_146740_(int seconds, boolean forced) {
        int old = this.m_146764_();
        int age = Math.min(0, old + seconds * 20);
        this.m_146762_(age);
        // The game also starts a timer here that shows growth particles on the client; with no
        // timer here, forced growth only moves the age numbers.
        if (forced) this.f_146734_ += age - old;
        if (this.m_146764_() == 0) this.m_146762_(this.f_146734_);
    }

    public void m_146758_(int seconds) {
        this.m_146740_(seconds, false);
    }

    public void m_146762_(int age) {
        int old = this.m_146764_();
        this.f_146733_ = age;
        // The game also calls a boundary hook when the baby state flips, but here only the synced
        // flag changes.
        if (old < 0 != age < 0) this.f_19804_.m_135381_(f_146731_, age < 0);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", this.m_146764_());
        tag.m_128405_("ForcedAge", this.f_146734_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.m_146762_(tag.m_128451_("Age"));
        this.f_146734_ = tag.m_128451_("ForcedAge");
    }

    // grows up (or counts down the breeding cooldown) one tick at a time on the server
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_ && this.m_6084_()) {
            int age = this.m_146764_();
            if (age != 0) this.m_146762_(age < 0 ? age + 1 : age - 1);
        }
    }

    @Override
    public boolean m_6162_() {
        return this.m_146764_() < 0;
    }

    @Override
    public void m_6863_(boolean baby) {
        this.m_146762_(baby ? f_146730_ : 0);
    }

    public static int m_216967_(int ticks) {
        return (int) ((float) (ticks / 20) * 0.1F);
    }
}
