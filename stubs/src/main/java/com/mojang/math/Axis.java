// Stand-in for Minecraft 1.20.1's Axis, written for this project's build: only the members it calls.
package com.mojang.math;

public interface Axis {
}
