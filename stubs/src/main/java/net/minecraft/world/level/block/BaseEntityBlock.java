// Stand-in for Minecraft 1.20.1's BaseEntityBlock, written for this project's build: only the members it calls.
package net.minecraft.world.level.block;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
}
