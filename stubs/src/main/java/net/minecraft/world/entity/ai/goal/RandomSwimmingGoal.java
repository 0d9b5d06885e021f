// Stand-in for Minecraft 1.20.1's RandomSwimmingGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speed, int interval) {
        super(mob, speed, interval);
    }

    // as vanilla's BehaviorUtils.getRandomSwimmablePos(mob, 10, 7): a water block within 10 across and 7 up or down, else none
    @Nullable
    @Override
    protected Vec3 m_7037_() {
        RandomSource r = this.f_25725_.m_217043_();
        for (int i = 0; i < 10; i++) {
            BlockPos pos = this.f_25725_.m_20183_().m_7918_(r.m_188503_(21) - 10, r.m_188503_(15) - 7, r.m_188503_(21) - 10);
            if (this.f_25725_.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) return Vec3.m_82539_(pos);
        }
        return null;
    }
}
