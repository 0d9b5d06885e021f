// Stand-in for Forge 47's NetworkEvent, written for this project's build: only the members it calls.
package net.minecraftforge.network;

public class NetworkEvent extends net.minecraftforge.eventbus.api.Event {
    public static class Context {}
}
