// Stand-in for Minecraft 1.20.1's Particle, written for this project's build: only the members it calls.
package net.minecraft.client.particle;

public abstract class Particle {
}
