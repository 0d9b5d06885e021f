// Stand-in for Forge 47's IModBusEvent, written for this project's build: only the members it calls.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
