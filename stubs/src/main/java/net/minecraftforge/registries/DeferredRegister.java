// Stand-in for Forge 47's DeferredRegister, written for this project's build: only the members it calls.
package net.minecraftforge.registries;

public class DeferredRegister<T> {
}
