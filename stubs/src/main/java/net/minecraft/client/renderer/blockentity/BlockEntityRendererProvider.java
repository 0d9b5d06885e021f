// Stand-in for Minecraft 1.20.1's BlockEntityRendererProvider, written for this project's build: only the members it calls.
package net.minecraft.client.renderer.blockentity;

@FunctionalInterface public interface BlockEntityRendererProvider<T extends net.minecraft.world.level.block.entity.BlockEntity> {
    BlockEntityRenderer<T> m_173570_(Context ctx);
    class Context {}
}
