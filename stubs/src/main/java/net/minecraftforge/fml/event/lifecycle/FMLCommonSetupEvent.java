// Stand-in for Forge 47's FMLCommonSetupEvent, written for this project's build: only the members it calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends net.minecraftforge.eventbus.api.Event implements net.minecraftforge.fml.event.IModBusEvent {
}
