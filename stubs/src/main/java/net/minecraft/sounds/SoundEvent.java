// Stand-in for Minecraft 1.20.1's SoundEvent, written for this project's build: only the members it calls.
package net.minecraft.sounds;

public class SoundEvent {
}
