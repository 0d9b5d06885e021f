// Stand-in for Minecraft 1.20.1's TamableAnimal, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    protected static final EntityDataAccessor<Byte> f_21798_ = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135027_);
    protected static final EntityDataAccessor<Optional<UUID>> f_21799_ = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135041_);
    private boolean f_21800_;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
        this.m_5849_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(f_21798_, (byte) 0);
        this.f_19804_.m_135372_(f_21799_, Optional.empty());
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.m_21805_() != null) tag.m_128362_("Owner", this.m_21805_());
        tag.m_128379_("Sitting", this.f_21800_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Only a UUID owner is read; vanilla also converts a legacy name string into a UUID.
        if (tag.m_128403_("Owner")) {
            this.m_21816_(tag.m_128342_("Owner"));
            this.m_7105_(true);
        }
        this.f_21800_ = tag.m_128471_("Sitting");
        this.m_21837_(this.f_21800_);
    }

    // hearts when tamed, smoke when taming failed; recorded as particles by the stand-in level
    protected void m_21834_(boolean tamed) {
        // Each particle starts at the exact position plus 0.5 up, where vanilla scatters them at
        // random points across the hitbox.
        ParticleOptions particle = tamed ? ParticleTypes.f_123750_ : ParticleTypes.f_123762_;
        for (int i = 0; i < 7; ++i) {
            this.m_9236_().m_7106_(particle, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                    this.f_19796_.m_188583_() * 0.02, this.f_19796_.m_188583_() * 0.02, this.f_19796_.m_188583_() * 0.02);
        }
    }

    @Override
    public void m_7822_(byte id) {
        if (id == 7) this.m_21834_(true);
        else if (id == 6) this.m_21834_(false);
        else super.m_7822_(id);
    }

    public boolean m_21824_() {
        return (this.f_19804_.m_135370_(f_21798_) & 4) != 0;
    }

    public void m_7105_(boolean tame) {
        this.setFlag(4, tame);
        this.m_5849_();
    }

    protected void m_5849_() {
    }

    public void m_21837_(boolean sitting) {
        this.setFlag(1, sitting);
    }

    private void setFlag(int bit, boolean on) { // stand-in only: the bit twiddling vanilla repeats inline
        byte flags = this.f_19804_.m_135370_(f_21798_);
        this.f_19804_.m_135381_(f_21798_, (byte) (on ? flags | bit : flags & ~bit));
    }

    @Override
    @Nullable
    public UUID m_21805_() {
        return this.f_19804_.m_135370_(f_21799_).orElse(null);
    }

    public void m_21816_(@Nullable UUID uuid) {
        this.f_19804_.m_135381_(f_21799_, Optional.ofNullable(uuid));
    }

    /**
     * Vanilla also fires the tame-animal advancement trigger for server players; this stub does
     * not.
     */
    public void m_21828_(Player player) {
        this.m_7105_(true);
        this.m_21816_(player.m_20148_());
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        return !this.m_21830_(target) && super.m_6779_(target);
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity == this.m_269323_();
    }

    public boolean m_7757_(LivingEntity target, LivingEntity owner) {
        return true;
    }

    @Override
    public boolean m_7307_(Entity other) {
        if (this.m_21824_()) {
            LivingEntity owner = this.m_269323_();
            if (other == owner) return true;
            if (owner != null) return owner.m_7307_(other);
        }
        return super.m_7307_(other);
    }

    public boolean m_21827_() {
        return this.f_21800_;
    }

    public void m_21839_(boolean orderedToSit) {
        this.f_21800_ = orderedToSit;
    }
}
