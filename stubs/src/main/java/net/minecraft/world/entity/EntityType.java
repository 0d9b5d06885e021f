// Stand-in for Minecraft 1.20.1's EntityType, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, net.minecraft.world.level.Level level); }
    public static class Builder<T extends Entity> {}
}
