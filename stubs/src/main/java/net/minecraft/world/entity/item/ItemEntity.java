// Stand-in for Minecraft 1.20.1's ItemEntity, written for this project's build: only the members it calls.
package net.minecraft.world.entity.item;

public class ItemEntity extends net.minecraft.world.entity.Entity {
}
