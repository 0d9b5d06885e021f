// Stand-in for Minecraft 1.20.1's VertexConsumer, written for this project's build: only the members it calls.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
