// Stand-in for Forge 47's RegisterGuiOverlaysEvent, written for this project's build: only the members it calls.
package net.minecraftforge.client.event;

public class RegisterGuiOverlaysEvent extends net.minecraftforge.eventbus.api.Event implements net.minecraftforge.fml.event.IModBusEvent {
}
