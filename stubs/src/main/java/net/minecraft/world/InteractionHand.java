// Stand-in for Minecraft 1.20.1's InteractionHand, written for this project's build: only the members it calls.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
