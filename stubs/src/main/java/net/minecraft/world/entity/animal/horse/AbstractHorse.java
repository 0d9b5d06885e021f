// Stand-in for Minecraft 1.20.1's AbstractHorse, written for this project's build: only the members it calls.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    // stand-in: nothing tames a horse here
    public boolean m_30614_() {
        return false;
    }
}
