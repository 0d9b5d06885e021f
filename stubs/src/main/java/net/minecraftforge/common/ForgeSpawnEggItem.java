// Stand-in for Forge 47's ForgeSpawnEggItem, written for this project's build: only the members it calls.
package net.minecraftforge.common;

public class ForgeSpawnEggItem extends net.minecraft.world.item.Item {
}
