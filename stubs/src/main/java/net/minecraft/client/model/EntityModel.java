// Stand-in for Minecraft 1.20.1's EntityModel, written for this project's build: only the members it calls.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
}
