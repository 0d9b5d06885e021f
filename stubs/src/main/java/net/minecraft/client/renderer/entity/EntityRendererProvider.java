// Stand-in for Minecraft 1.20.1's EntityRendererProvider, written for this project's build: only the members it calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    /** Stand-in: nothing to bake, so the context carries nothing. */
    class Context {
    }
}
