// Stand-in for Minecraft 1.20.1's Villager, written for this project's build: only the members it calls.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob { // vanilla: extends AbstractVillager
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    @Override
    public Villager m_142606_(ServerLevel level, AgeableMob otherParent) {
        return EntityType.f_20492_.m_20615_(level);
    }
}
