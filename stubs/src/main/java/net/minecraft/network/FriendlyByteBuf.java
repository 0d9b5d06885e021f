// Stand-in for Minecraft 1.20.1's FriendlyByteBuf, written for this project's build: only the members it calls.
package net.minecraft.network;

public class FriendlyByteBuf {
}
