// Stand-in for Forge 47's IForgeRegistry, written for this project's build: only the members it calls.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
}
