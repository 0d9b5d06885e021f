// Stand-in for Minecraft 1.20.1's Camera, written for this project's build: only the members it calls.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private final Vec3 position = new Vec3(0, 0, 0);

    public Vec3 m_90583_() {
        return position;
    }
}
