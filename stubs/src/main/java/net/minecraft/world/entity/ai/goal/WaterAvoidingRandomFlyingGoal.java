// Stand-in for Minecraft 1.20.1's WaterAvoidingRandomFlyingGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomFlyingGoal extends WaterAvoidingRandomStrollGoal {
    public WaterAvoidingRandomFlyingGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
    }

    // as vanilla's HoverRandomPos, plainly: a point up to 8 blocks across and 7 up or down; one inside a block is
    // lifted to 1 to 3 blocks above it; none in water
    @Nullable
    @Override
    protected Vec3 m_7037_() {
        RandomSource r = this.f_25725_.m_217043_();
        Level level = this.f_25725_.m_9236_();
        BlockPos pos = this.f_25725_.m_20183_().m_7918_(r.m_188503_(17) - 8, r.m_188503_(15) - 7, r.m_188503_(17) - 8);
        if (!level.m_8055_(pos).m_60795_()) {
            while (!level.m_8055_(pos).m_60795_()) pos = pos.m_7494_();
            pos = pos.m_6630_(r.m_188503_(3));
        }
        return level.m_6425_(pos).m_76178_() ? Vec3.m_82539_(pos) : null;
    }
}
