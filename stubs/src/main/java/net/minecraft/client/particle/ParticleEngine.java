// Stand-in for Minecraft 1.20.1's ParticleEngine, written for this project's build: only the members it calls.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;

/** Stand-in: makes particles through the providers the mods registered and ticks them; nothing is drawn. */
public class ParticleEngine {
    private static final TextureAtlasSprite SPRITE = new TextureAtlasSprite();
    /**
     * Every type gets this set, whose lookups return one shared sprite, where Minecraft loads each
     * type's textures.
     */
    private static final SpriteSet SPRITES = new SpriteSet() {
        public TextureAtlasSprite m_5819_(int age, int lifetime) { return SPRITE; }
        public TextureAtlasSprite m_213979_(RandomSource random) { return SPRITE; }
    };

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    /** Stand-in only: the live particles. */
    public final List<Particle> particles = new ArrayList<>();

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle m_107370_(T options, double x, double y, double z, double dx, double dy, double dz) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.computeIfAbsent(options.m_6012_(), type -> {
            SpriteParticleRegistration<?> registration = RegisterParticleProvidersEvent.spriteSets().get(type);
            return registration == null ? null : registration.m_107419_(SPRITES);
        });
        Particle particle = provider == null ? null : provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, dx, dy, dz);
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void m_107388_() {
        // Ticks a copy, with no per-kind particle cap as Minecraft keeps.
        new ArrayList<>(particles).forEach(Particle::m_5989_);
        particles.removeIf(p -> !p.m_107276_());
    }
}
