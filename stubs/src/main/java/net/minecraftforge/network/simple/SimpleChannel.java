// Stand-in for Forge 47's SimpleChannel, written for this project's build: only the members it calls.
package net.minecraftforge.network.simple;

public class SimpleChannel {
}
