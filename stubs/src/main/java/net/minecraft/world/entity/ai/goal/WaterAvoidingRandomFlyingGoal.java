// Stand-in for Minecraft 1.20.1's WaterAvoidingRandomFlyingGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomFlyingGoal extends WaterAvoidingRandomStrollGoal {
    public WaterAvoidingRandomFlyingGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
    }

    // as vanilla's HoverRandomPos, plainly: an air block up to 8 blocks across, 1 to 3 blocks above what lies below it
    @Nullable
    @Override
    protected Vec3 m_7037_() {
        RandomSource r = this.f_25725_.m_217043_();
        int x = this.f_25725_.m_146903_() + r.m_188503_(17) - 8, z = this.f_25725_.m_146907_() + r.m_188503_(17) - 8;
        BlockPos pos = new BlockPos(x, this.f_25725_.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z) + 1 + r.m_188503_(3), z);
        return this.f_25725_.m_9236_().m_8055_(pos).m_60795_() ? Vec3.m_82539_(pos) : null;
    }
}
