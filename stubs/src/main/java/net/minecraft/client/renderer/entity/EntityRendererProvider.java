// Stand-in for Minecraft 1.20.1's EntityRendererProvider, written for this project's build: only the members it calls.
package net.minecraft.client.renderer.entity;

@FunctionalInterface public interface EntityRendererProvider<T extends net.minecraft.world.entity.Entity> {
    EntityRenderer<T> m_174009_(Context ctx);
    class Context {}
}
