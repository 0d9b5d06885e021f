// Stand-in for Forge 47's IEventBus, written for this project's build: only the members it calls.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
}
