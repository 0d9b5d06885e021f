// Stand-in for Minecraft 1.20.1's EntityRenderer, written for this project's build: only the members it calls.
package net.minecraft.client.renderer.entity;

public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
}
