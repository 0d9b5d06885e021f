// Stand-in for Minecraft 1.20.1's MobEffectCategory, written for this project's build: only the members it calls.
package net.minecraft.world.effect;

public enum MobEffectCategory { BENEFICIAL, HARMFUL, NEUTRAL }
