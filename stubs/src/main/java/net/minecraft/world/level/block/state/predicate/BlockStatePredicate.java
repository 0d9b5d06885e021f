// Stand-in for Minecraft 1.20.1's BlockStatePredicate, written for this project's build: only the members it calls.
package net.minecraft.world.level.block.state.predicate;

public class BlockStatePredicate implements java.util.function.Predicate<net.minecraft.world.level.block.state.BlockState> {
    public boolean test(net.minecraft.world.level.block.state.BlockState state) { return false; }
}
