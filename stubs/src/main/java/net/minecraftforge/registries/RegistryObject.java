// Stand-in for Forge 47's RegistryObject, written for this project's build: only the members it calls.
package net.minecraftforge.registries;

public final class RegistryObject<T> implements java.util.function.Supplier<T> {
    public T get() { return null; }
}
