// Stand-in for Minecraft 1.20.1's FlyingMoveControl, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class FlyingMoveControl extends MoveControl {
    private final int f_24890_;
    private final boolean f_24891_;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.f_24890_ = maxTurn;
        this.f_24891_ = hoversInPlace;
    }

    // Plain flight: with a point to reach it flies without gravity, turns toward the point and sets the
    // motion straight at it at speed modifier times the flying speed attribute (on the ground, the
    // movement speed), never past it; without one it keeps gravity off only when it hovers in place.
    public void m_8126_() {
        Mob mob = this.f_24974_;
        if (this.f_24981_ != MoveControl.Operation.MOVE_TO) {
            if (!this.f_24891_) mob.m_20242_(false);
            return;
        }
        this.f_24981_ = MoveControl.Operation.WAIT;
        mob.m_20242_(true);
        double dx = this.f_24975_ - mob.m_20185_(), dy = this.f_24976_ - mob.m_20186_(), dz = this.f_24977_ - mob.m_20189_();
        double h = Math.sqrt(dx * dx + dz * dz), d = Math.sqrt(h * h + dy * dy);
        if (d < 5.0E-4D) return;
        mob.m_146922_(this.m_24991_(mob.m_146908_(), (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, 90.0F));
        mob.m_146926_(this.m_24991_(mob.m_146909_(), (float) -Math.toDegrees(Math.atan2(dy, h)), this.f_24890_));
        float speed = (float) (this.f_24978_ * mob.m_21133_(mob.m_20096_() ? Attributes.f_22279_ : Attributes.f_22280_));
        mob.m_7910_(speed);
        mob.m_21564_(0.0F); // the stand-in sets the motion itself, not through the forward input
        double v = Math.min(d, speed);
        mob.m_20256_(new Vec3(dx / d * v, dy / d * v, dz / d * v));
    }
}
