package net.eldavia.bygonecreatures.entity.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Runs while the owner rides and controls the tamed mob, as the mounts' own travel code asks. It
 * holds the MOVE and LOOK flags so the wandering and following goals stay off, and while the rider
 * presses forward it walks the mob along the rider's look at the given speed.
 */
public class TameableAIRide extends Goal {
    private final TamableAnimal mob;
    private final double speed;

    public TameableAIRide(TamableAnimal mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return this.mob.m_6688_() instanceof Player rider && this.mob.m_21830_(rider);
    }

    @Override
    public void m_8056_() {
        this.mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        this.mob.m_21573_().m_26573_();
        if (this.mob.m_6688_() instanceof Player rider && rider.f_20902_ > 0) {
            // A point ten blocks ahead along the rider's horizontal look.
            Vec3 look = rider.m_20154_();
            this.mob.m_21566_().m_6849_(this.mob.m_20185_() + look.f_82479_ * 10.0D, this.mob.m_20186_(),
                    this.mob.m_20189_() + look.f_82481_ * 10.0D, this.speed);
        }
    }
}
