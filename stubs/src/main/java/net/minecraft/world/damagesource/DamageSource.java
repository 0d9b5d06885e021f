// Stand-in for Minecraft 1.20.1's DamageSource, written for this project's build: only the members it calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String f_19326_;
    @Nullable private final Entity f_268539_;
    @Nullable private final Entity f_268568_;

    // stand-in only: the damage type is its message id (no DamageType registry)
    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.f_19326_ = msgId;
        this.f_268539_ = directEntity;
        this.f_268568_ = causingEntity;
    }

    @Nullable public Entity m_7639_() { return f_268568_; }
    @Override public String toString() { return "DamageSource (" + f_19326_ + ")"; }
}
