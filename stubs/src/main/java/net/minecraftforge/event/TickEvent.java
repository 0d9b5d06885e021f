// Stand-in for Forge 47's TickEvent, written for this project's build: only the members it calls.
package net.minecraftforge.event;

public class TickEvent extends net.minecraftforge.eventbus.api.Event {
    public enum Phase { START, END }
    public Phase phase;
    public static class ClientTickEvent extends TickEvent {}
    public static class LevelTickEvent extends TickEvent { public net.minecraft.world.level.Level level; }
}
