// Stand-in for Forge 47's SpawnPlacementRegisterEvent, written for this project's build: only the members it calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacementRegisterEvent extends net.minecraftforge.eventbus.api.Event {
    public enum Operation { AND, OR, REPLACE }

    // The stand-in keeps one rule per type, so every operation replaces.
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType, Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.register(entityType, placementType, heightmap, predicate);
    }
}
