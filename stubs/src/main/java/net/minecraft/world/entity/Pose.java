// Stand-in for Minecraft 1.20.1's Pose, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

public enum Pose { STANDING, FALL_FLYING, SLEEPING, SWIMMING, SPIN_ATTACK, CROUCHING, LONG_JUMPING, DYING, CROAKING, USING_TONGUE, SITTING, ROARING, SNIFFING, EMERGING, DIGGING }
