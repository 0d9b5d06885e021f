// Stand-in for Minecraft 1.20.1's BlockEntityRendererProvider, written for this project's build: only the members it calls.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> m_173570_(Context context);

    /** Stand-in: nothing to bake, so the context carries nothing. */
    class Context {
    }
}
