// Stand-in for Forge 47's ViewportEvent, written for this project's build: only the members it calls.
package net.minecraftforge.client.event;

public abstract class ViewportEvent extends net.minecraftforge.eventbus.api.Event {
    public static class ComputeCameraAngles extends ViewportEvent {}
}
