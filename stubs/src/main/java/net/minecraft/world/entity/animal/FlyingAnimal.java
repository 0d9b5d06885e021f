// Stand-in for Minecraft 1.20.1's FlyingAnimal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.animal;

public interface FlyingAnimal {
    boolean m_29443_();
}
