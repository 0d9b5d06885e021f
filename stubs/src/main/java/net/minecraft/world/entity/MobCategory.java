// Stand-in for Minecraft 1.20.1's MobCategory, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, AMBIENT, AXOLOTLS, UNDERGROUND_WATER_CREATURE, WATER_CREATURE, WATER_AMBIENT, MISC }
