// Stand-in for Minecraft 1.20.1's ArmorStand, written for this project's build: only the members it calls.
package net.minecraft.world.entity.decoration;

public class ArmorStand extends net.minecraft.world.entity.LivingEntity {
}
