// Stand-in for Minecraft 1.20.1's PlayerModel, written for this project's build: only the members it calls.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

/** Stand-in: the HumanoidModel layers between are left out; no geometry. */
public class PlayerModel<T extends LivingEntity> extends EntityModel<T> {
}
