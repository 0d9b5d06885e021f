// Stand-in for Minecraft 1.20.1's BlockEntityRenderer, written for this project's build: only the members it calls.
package net.minecraft.client.renderer.blockentity;

public interface BlockEntityRenderer<T extends net.minecraft.world.level.block.entity.BlockEntity> {
}
