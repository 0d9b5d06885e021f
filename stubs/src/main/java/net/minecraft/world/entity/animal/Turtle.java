// Stand-in for Minecraft 1.20.1's Turtle, written for this project's build: only the members it calls.
package net.minecraft.world.entity.animal;

public class Turtle extends Animal {
}
