// Stand-in for Minecraft 1.20.1's SmoothSwimmingLookControl, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class SmoothSwimmingLookControl extends LookControl {
    public SmoothSwimmingLookControl(Mob mob, int maxYRotFromCenter) {
        super(mob);
    }
}
