/*
 * Declares the mod's world-generation features in a deferred register and hooks that register onto
 * an event bus, so the terror bird nest feature exists once registration events run.
 */
package net.eldavia.bygonecreatures.worldgen;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES,
            "bygonecreatures");

    /**
     * The constructor reference is only called when the registry event fires.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> TERRORBIRD_NEST = FEATURES
            .register("terrorbird_nest", TerrorBirdNestFeature::new);

    public static void register(IEventBus eventBus) {
        // Needs the mod event bus, before registration.
        FEATURES.register(eventBus);
    }
}
