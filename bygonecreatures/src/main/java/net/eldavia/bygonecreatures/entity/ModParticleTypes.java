/*
 * Registers one particle type, roar_shriek, whose options are read through
 * RoarShriekParticleOption's DESERIALIZER and CODEC.
 */
package net.eldavia.bygonecreatures.entity;

import com.mojang.serialization.Codec;

import net.eldavia.bygonecreatures.entity.particle.RoarShriekParticleOption;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES,
            "bygonecreatures");

    /**
     * ParticleType leaves its codec method abstract, so roar_shriek is an anonymous subclass that
     * returns RoarShriekParticleOption.CODEC.
     */
    public static final RegistryObject<ParticleType<RoarShriekParticleOption>> ROAR_SHRIEK = PARTICLE_TYPES
            .register("roar_shriek", () -> new ParticleType<RoarShriekParticleOption>(false, RoarShriekParticleOption.DESERIALIZER) {
                @Override
                public Codec<RoarShriekParticleOption> m_7652_() {
                    return RoarShriekParticleOption.CODEC;
                }
            });

    /**
     * Must be called with the mod event bus, as the mod constructor does, before ROAR_SHRIEK can
     * be resolved.
     */
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
