// Stand-in for Forge 47's NetworkRegistry, written for this project's build: only the members it calls.
package net.minecraftforge.network;

public class NetworkRegistry {
}
