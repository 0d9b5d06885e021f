// Stand-in for Minecraft 1.20.1's MoverType, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

public enum MoverType { SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER }
