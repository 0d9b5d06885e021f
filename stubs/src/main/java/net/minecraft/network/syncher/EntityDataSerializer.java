// Stand-in for Minecraft 1.20.1's EntityDataSerializer, written for this project's build: only the members it calls.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
