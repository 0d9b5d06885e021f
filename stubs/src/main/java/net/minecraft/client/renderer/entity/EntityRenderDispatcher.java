// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher, written for this project's build: only the members it calls.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    /** Stand-in: builds each type's renderer on first use from the provider registered for it; null without one. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        EntityType<?> type = entity.m_6095_();
        EntityRendererProvider<?> provider = EntityRenderersEvent.RegisterRenderers.entityRenderers().get(type);
        if (provider == null) return null;
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(type, t -> provider.m_174009_(new EntityRendererProvider.Context()));
    }
}
