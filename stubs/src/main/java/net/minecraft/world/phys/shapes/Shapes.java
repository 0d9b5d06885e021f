// Stand-in for Minecraft 1.20.1's Shapes, written for this project's build: only the members it calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    public static VoxelShape m_83040_() { return EMPTY; }
    public static VoxelShape m_83144_() { return BLOCK; }
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        return m_83064_(new AABB(x1, y1, z1, x2, y2, z2));
    }
    // as vanilla's create: a box thinner than 1.0E-7 on any axis gives the empty shape
    public static VoxelShape m_83064_(AABB box) {
        if (box.f_82291_ - box.f_82288_ < 1.0E-7D || box.f_82292_ - box.f_82289_ < 1.0E-7D || box.f_82293_ - box.f_82290_ < 1.0E-7D) return EMPTY;
        return new VoxelShape(List.of(box));
    }

    // stand-in: OR keeps the boxes of both; other operations keep the first shape's boxes where the op still holds
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
        if (op == BooleanOp.f_82695_) { List<AABB> l = new ArrayList<>(a.boxes); l.addAll(b.boxes); return new VoxelShape(l); }
        return op.m_82701_(true, !b.m_83281_()) ? a : op.m_82701_(false, true) ? b : EMPTY;
    }
}
