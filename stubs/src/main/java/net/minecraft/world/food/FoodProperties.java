// Stand-in for Minecraft 1.20.1's FoodProperties, written for this project's build: only the members it calls.
package net.minecraft.world.food;

public class FoodProperties {
    public static class Builder {}
}
