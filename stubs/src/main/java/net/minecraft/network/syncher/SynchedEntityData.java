// Stand-in for Minecraft 1.20.1's SynchedEntityData, written for this project's build: only the members it calls.
package net.minecraft.network.syncher;

public class SynchedEntityData {
}
