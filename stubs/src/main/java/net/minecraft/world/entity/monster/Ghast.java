// Stand-in for Minecraft 1.20.1's Ghast, written for this project's build: only the members it calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Ghast extends net.minecraft.world.entity.Mob { // vanilla: extends FlyingMob
    public Ghast(EntityType<? extends Ghast> type, Level level) {
        super(type, level);
    }
}
