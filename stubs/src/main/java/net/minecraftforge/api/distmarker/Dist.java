// Stand-in for Forge 47's Dist, written for this project's build: only the members it calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;
}
