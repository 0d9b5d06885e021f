// Stand-in for Forge 47's ForgeEventFactory, written for this project's build: only the members it calls.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class ForgeEventFactory {
    // No listener changes the answer in the stand-in: the mobGriefing game rule decides.
    public static boolean getMobGriefingEvent(Level level, Entity entity) {
        return level.m_46469_().m_46207_(GameRules.f_46132_);
    }
}
