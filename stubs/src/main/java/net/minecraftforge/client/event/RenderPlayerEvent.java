// Stand-in for Forge 47's RenderPlayerEvent, written for this project's build: only the members it calls.
package net.minecraftforge.client.event;

public abstract class RenderPlayerEvent extends net.minecraftforge.eventbus.api.Event {
    public static class Pre extends RenderPlayerEvent {}
}
