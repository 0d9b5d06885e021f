// Stand-in for Forge 47's ForgeRegistries, written for this project's build: only the members it calls.
package net.minecraftforge.registries;

public class ForgeRegistries {
}
