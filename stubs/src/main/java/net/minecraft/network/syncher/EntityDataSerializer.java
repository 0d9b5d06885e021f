// Stand-in for Minecraft 1.20.1's EntityDataSerializer, written for this project's build: only the members it calls.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    T m_7020_(T value);

    default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id, this); }
}
