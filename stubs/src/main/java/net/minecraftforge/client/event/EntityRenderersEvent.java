// Stand-in for Forge 47's EntityRenderersEvent, written for this project's build: only the members it calls.
package net.minecraftforge.client.event;

public abstract class EntityRenderersEvent extends net.minecraftforge.eventbus.api.Event implements net.minecraftforge.fml.event.IModBusEvent {
    public static class RegisterRenderers extends EntityRenderersEvent {}
}
