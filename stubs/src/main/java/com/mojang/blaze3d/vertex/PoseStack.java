// Stand-in for Minecraft 1.20.1's PoseStack, written for this project's build: only the members it calls.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public static final class Pose {}
}
