// Stand-in for Minecraft 1.20.1's Entity, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

public abstract class Entity {
    public enum RemovalReason {}
    @FunctionalInterface public interface MoveFunction { void m_20372_(Entity entity, double x, double y, double z); }
}
