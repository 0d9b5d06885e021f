// Stand-in for Minecraft 1.20.1's DamageSource, written for this project's build: only the members it calls.
package net.minecraft.world.damagesource;

public class DamageSource {
}
