// Stand-in for Forge 47's LogicalSide, written for this project's build: only the members it calls.
package net.minecraftforge.fml;

public enum LogicalSide { CLIENT, SERVER }
