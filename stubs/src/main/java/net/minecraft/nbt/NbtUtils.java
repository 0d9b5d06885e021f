// Stand-in for Minecraft 1.20.1's NbtUtils, written for this project's build: only the members it calls.
package net.minecraft.nbt;

public final class NbtUtils {
}
