// Stand-in for Forge 47's RenderLivingEvent, written for this project's build: only the members it calls.
package net.minecraftforge.client.event;

public abstract class RenderLivingEvent<T extends net.minecraft.world.entity.LivingEntity, M> extends net.minecraftforge.eventbus.api.Event {
    public static class Pre<T extends net.minecraft.world.entity.LivingEntity, M> extends RenderLivingEvent<T, M> {}
}
