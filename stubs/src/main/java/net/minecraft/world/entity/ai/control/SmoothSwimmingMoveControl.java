// Stand-in for Minecraft 1.20.1's SmoothSwimmingMoveControl, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class SmoothSwimmingMoveControl extends MoveControl {
    private final int f_148064_;
    private final int f_148065_;
    private final float f_148066_;
    private final float f_148067_;
    private final boolean f_148068_;

    public SmoothSwimmingMoveControl(Mob mob, int maxTurnX, int maxTurnY, float inWaterSpeed, float outsideWaterSpeed, boolean applyGravity) {
        super(mob);
        this.f_148064_ = maxTurnX;
        this.f_148065_ = maxTurnY;
        this.f_148066_ = inWaterSpeed;
        this.f_148067_ = outsideWaterSpeed;
        this.f_148068_ = applyGravity;
    }

    // Plain swim: turn toward the wanted point and set the motion straight at it; in water the
    // speed is ten times the in-water factor, about where vanilla's water drag levels off. As
    // vanilla, the mob's speed is set (zero without a point), which navigation's stuck check reads.
    public void m_8126_() {
        Mob mob = this.f_24974_;
        if (this.f_148068_ && mob.m_20069_()) mob.m_20256_(mob.m_20184_().m_82520_(0.0D, 0.005D, 0.0D));
        if (this.f_24981_ != MoveControl.Operation.MOVE_TO || mob.m_21573_().m_26571_()) {
            mob.m_7910_(0.0F);
            return;
        }
        mob.m_7910_((float) (this.f_24978_ * mob.m_21133_(Attributes.f_22279_) * (mob.m_20069_() ? this.f_148066_ : this.f_148067_)));
        mob.m_21564_(0.0F); // the stand-in sets the motion itself, not through the forward input
        double dx = this.f_24975_ - mob.m_20185_(), dy = this.f_24976_ - mob.m_20186_(), dz = this.f_24977_ - mob.m_20189_();
        double h = Math.sqrt(dx * dx + dz * dz), d = Math.sqrt(h * h + dy * dy);
        if (d < 5.0E-4D) return;
        mob.m_146922_(this.m_24991_(mob.m_146908_(), (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, this.f_148065_));
        mob.m_146926_(this.m_24991_(mob.m_146909_(), (float) -Math.toDegrees(Math.atan2(dy, h)), this.f_148064_));
        double v = Math.min(d, this.f_24978_ * mob.m_21133_(Attributes.f_22279_) * (mob.m_20069_() ? this.f_148066_ * 10.0F : this.f_148067_));
        mob.m_20256_(new Vec3(dx / d * v, dy / d * v, dz / d * v));
    }
}
