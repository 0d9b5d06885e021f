// Stand-in for Minecraft 1.20.1's MoveControl, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected MoveControl.Operation f_24981_ = MoveControl.Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speed;
        if (this.f_24981_ != MoveControl.Operation.JUMPING) this.f_24981_ = MoveControl.Operation.MOVE_TO;
    }

    // Plain walk: face the wanted point and set the horizontal motion toward it at
    // speed modifier times the movement speed attribute, never past the point. Without a point
    // the forward input is cleared, as vanilla's wait does.
    public void m_8126_() {
        if (this.f_24981_ != MoveControl.Operation.MOVE_TO) {
            this.f_24974_.m_21564_(0.0F);
            return;
        }
        this.f_24981_ = MoveControl.Operation.WAIT;
        double dx = this.f_24975_ - this.f_24974_.m_20185_();
        double dz = this.f_24977_ - this.f_24974_.m_20189_();
        double d = Math.sqrt(dx * dx + dz * dz);
        if (d < 5.0E-4D) return;
        this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, 90.0F));
        double v = Math.min(d, this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_));
        this.f_24974_.m_20256_(new Vec3(dx / d * v, this.f_24974_.m_20184_().f_82480_, dz / d * v));
    }

    protected float m_24991_(float from, float to, float max) {
        float f = Math.max(-max, Math.min(max, wrapDegrees(to - from)));
        float r = from + f;
        return r < 0.0F ? r + 360.0F : r > 360.0F ? r - 360.0F : r;
    }

    // stand-in only: Mth.wrapDegrees without the dependency
    static float wrapDegrees(float deg) {
        float f = deg % 360.0F;
        return f >= 180.0F ? f - 360.0F : f < -180.0F ? f + 360.0F : f;
    }

    protected enum Operation {
        WAIT, MOVE_TO, STRAFE, JUMPING
    }
}
