// Stand-in for Forge 47's ForgeEventFactory, written for this project's build: only the members it calls.
package net.minecraftforge.event;

public class ForgeEventFactory {
}
