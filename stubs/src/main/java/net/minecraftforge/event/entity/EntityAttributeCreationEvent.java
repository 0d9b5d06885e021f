// Stand-in for Forge 47's EntityAttributeCreationEvent, written for this project's build: only the members it calls.
package net.minecraftforge.event.entity;

public class EntityAttributeCreationEvent extends net.minecraftforge.eventbus.api.Event implements net.minecraftforge.fml.event.IModBusEvent {
}
