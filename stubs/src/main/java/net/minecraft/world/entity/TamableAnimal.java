// Stand-in for Minecraft 1.20.1's TamableAnimal, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

public abstract class TamableAnimal extends net.minecraft.world.entity.animal.Animal implements OwnableEntity {
}
