/*
 * Registers the single block entity type for the animated block, linking AnimatedBlockEntity's
 * constructor to ModBlocks.ANIMATED_BLOCK.
 */
package net.eldavia.bygonecreatures.block.entity;

import net.eldavia.bygonecreatures.block.ModBlocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES,
            "bygonecreatures");

    /**
     * The block is looked up inside the supplier, so it resolves when the register fires rather
     * than when this class loads.
     */
    public static final RegistryObject<BlockEntityType<AnimatedBlockEntity>> ANIMATED_BLOCK_ENTITY = BLOCK_ENTITIES.register("animated_block_entity",
            () -> BlockEntityType.Builder.m_155273_(AnimatedBlockEntity::new, ModBlocks.ANIMATED_BLOCK.get()).m_58966_(null));

    /**
     * Called from the mod constructor with the mod event bus.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
