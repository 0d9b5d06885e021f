// Stand-in for Forge 47's EntityRenderersEvent, written for this project's build: only the members it calls.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        /** Stand-in: vanilla's EntityRenderers / BlockEntityRenderers provider maps, in registration order. */
        private static final Map<EntityType<?>, EntityRendererProvider<?>> ENTITY = new LinkedHashMap<>();
        private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> BLOCK_ENTITY = new LinkedHashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> entityRendererProvider) {
            ENTITY.put(entityType, entityRendererProvider);
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> blockEntityType, BlockEntityRendererProvider<T> blockEntityRendererProvider) {
            BLOCK_ENTITY.put(blockEntityType, blockEntityRendererProvider);
        }

        /** Stand-in only: what got registered, for the host and tests. */
        public static Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers() {
            return ENTITY;
        }

        /** Stand-in only. */
        public static Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers() {
            return BLOCK_ENTITY;
        }
    }
}
