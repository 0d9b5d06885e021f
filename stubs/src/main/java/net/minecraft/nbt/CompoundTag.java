// Stand-in for Minecraft 1.20.1's CompoundTag, written for this project's build: only the members it calls.
package net.minecraft.nbt;

public class CompoundTag implements Tag {
}
