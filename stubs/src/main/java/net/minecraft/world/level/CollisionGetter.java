// Stand-in for Minecraft 1.20.1's CollisionGetter, written for this project's build: only the members it calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface CollisionGetter extends BlockGetter {
    // stand-in: no entity obstructs another
    default boolean m_45784_(Entity entity) { return true; }
    default boolean m_45786_(Entity entity) { return m_45756_(entity, entity.m_20191_()); }

    // stand-in: only block collision shapes count
    default boolean m_45756_(@javax.annotation.Nullable Entity entity, AABB box) {
        for (BlockPos p : BlockPos.m_121940_(BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_), new BlockPos(Mth.m_14165_(box.f_82291_) - 1, Mth.m_14165_(box.f_82292_) - 1, Mth.m_14165_(box.f_82293_) - 1)))
            for (AABB b : m_8055_(p).m_60812_(this, p).m_83299_())
                if (b.m_82386_(p.m_123341_(), p.m_123342_(), p.m_123343_()).m_82381_(box)) return false;
        return true;
    }
}
