// Stand-in for Minecraft 1.20.1's LookControl, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob f_24937_;
    protected float f_24938_;
    protected float f_24939_;
    protected int f_186068_;
    protected double f_24941_;
    protected double f_24942_;
    protected double f_24943_;

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    /**
     * Aims at the eye height of any entity, where vanilla uses the box centre for entities that
     * are not living.
     */
    public void m_24960_(Entity entity, float yMax, float xMax) {
        this.m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMax, xMax);
    }

    public void m_24946_(double x, double y, double z) {
        this.m_24950_(x, y, z, 10.0F, this.f_24937_.m_8132_());
    }

    public void m_24950_(double x, double y, double z, float yMax, float xMax) {
        this.f_24941_ = x;
        this.f_24942_ = y;
        this.f_24943_ = z;
        this.f_24938_ = yMax;
        this.f_24939_ = xMax;
        this.f_186068_ = 2;
    }

    // Turns the head toward the wanted point, by at most the set speeds a tick.
    public void m_8128_() {
        // Unlike vanilla, this stub neither resets pitch first nor clamps the head afterward to
        // the mob's max head yaw from the body.
        Mob mob = this.f_24937_;
        if (this.f_186068_ > 0) {
            --this.f_186068_;
            double dx = this.f_24941_ - mob.m_20185_(), dy = this.f_24942_ - mob.m_20188_(), dz = this.f_24943_ - mob.m_20189_();
            if (Math.abs(dx) > 1.0E-5D || Math.abs(dz) > 1.0E-5D)
                mob.f_20885_ = this.m_24956_(mob.f_20885_, (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, this.f_24938_);
            mob.m_146926_(this.m_24956_(mob.m_146909_(), (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))), this.f_24939_));
        } else {
            mob.f_20885_ = this.m_24956_(mob.f_20885_, mob.f_20883_, 10.0F);
        }
    }

    protected float m_24956_(float from, float to, float max) {
        return from + Math.max(-max, Math.min(max, MoveControl.wrapDegrees(to - from)));
    }
}
