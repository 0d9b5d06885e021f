// Stand-in for Minecraft 1.20.1's BlockPos, written for this project's build: only the members it calls.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public static class MutableBlockPos extends BlockPos {}
}
