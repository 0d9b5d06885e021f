/*
 * JUnit tests that boot the mod through TestSupport and then check the state its setup leaves.
 * They cover registry entries, the network channel's six message types, spawn placements and biome
 * modifier JSON for two creatures, and default attributes for nineteen entity types. The client
 * side is covered by renderers, HUD overlays, key mappings and the particle provider. Each test
 * calls TestSupport.boot before reading any registry or event state.
 */
package net.eldavia.bygonecreatures;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.*;
import java.util.function.Supplier;
import net.eldavia.bygonecreatures.block.ModBlocks;
import net.eldavia.bygonecreatures.block.client.AnimatedBlockRenderer;
import net.eldavia.bygonecreatures.block.entity.ModBlockEntities;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.ModParticleTypes;
import net.eldavia.bygonecreatures.entity.client.*;
import net.eldavia.bygonecreatures.entity.client.network.*;
import net.eldavia.bygonecreatures.entity.custom.*;
import net.eldavia.bygonecreatures.item.ModItems;
import net.eldavia.bygonecreatures.worldgen.ModFeatures;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.client.event.*;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

class BygoneCreaturesTest {

    /**
     * The emptiness check is needed because forEach over no entries would pass vacuously. Each
     * entry must then be the very instance (assertSame) the Forge registry returns for its id, and
     * the id is the failure message.
     */
    private static <T> void assertResolved(DeferredRegister<T> register, IForgeRegistry<? super T> registry) {
        assertFalse(register.getEntries().isEmpty());
        register.getEntries().forEach(o -> assertSame(o.get(), registry.getValue(o.getId()), o.getId().toString()));
    }

    @Test
    void modStartResolvesRegistriesChannelAndSpawnRules() {
        assertInstanceOf(BygoneCreatures.class, TestSupport.boot().modInstance());
        // The attribute test's map also lists 19 types, and the renderer test compares against
        // this register's entries, so these counts must change together.
        assertEquals(19, ModEntityTypes.ENTITY_TYPES.getEntries().size());
        assertResolved(ModEntityTypes.ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES);
        assertResolved(ModItems.ITEMS, ForgeRegistries.ITEMS);
        assertResolved(ModBlocks.BLOCKS, ForgeRegistries.BLOCKS);
        assertResolved(ModBlockEntities.BLOCK_ENTITIES, ForgeRegistries.BLOCK_ENTITY_TYPES);
        assertResolved(ModParticleTypes.PARTICLE_TYPES, ForgeRegistries.PARTICLE_TYPES);
        assertResolved(ModFeatures.FEATURES, ForgeRegistries.FEATURES);

        assertTrue(NetworkRegistry.CHANNELS.contains(LuggageNetworkHandler.CHANNEL));
        // Message ids must be exactly 0 to 5 in key order, and the next assertion pairs them by
        // position with packet classes. For example, id 0 is OpenLuggageScreenPacket, 3 is
        // BearAbilityPacket and 5 is ArgenGrabPacket.
        assertEquals(List.of(0, 1, 2, 3, 4, 5), new ArrayList<>(LuggageNetworkHandler.CHANNEL.messageTypes().keySet()));
        assertEquals(List.of(OpenLuggageScreenPacket.class, BearRoarShakePacket.class, ArgenDivePacket.class,
                BearAbilityPacket.class, TerrorBirdAbilityPacket.class, ArgenGrabPacket.class), new ArrayList<>(LuggageNetworkHandler.CHANNEL.messageTypes().values()));

        // Both spawn rules are registered, and a biome modifier adds each creature to its biomes.
        assertTrue(SpawnPlacements.has(ModEntityTypes.PROTOCERATOPS.get()) && SpawnPlacements.has(ModEntityTypes.CEPHALASPIS.get()));
        // Cephalaspis lists its biomes as one tag string, while protoceratops uses a JSON array,
        // so they are read with getAsString and getAsJsonArray respectively.
        assertEquals("#minecraft:is_ocean", spawns("cephalaspis", ModEntityTypes.CEPHALASPIS.get()).get("biomes").getAsString());
        assertTrue(spawns("protoceratops", ModEntityTypes.PROTOCERATOPS.get()).getAsJsonArray("biomes").contains(new JsonPrimitive("minecraft:desert")));
    }

    /** The mod's add_spawns biome modifier for the creature, checked to name its registered type. */
    private static JsonObject spawns(String name, EntityType<?> type) {
        // For "cephalaspis" this loads
        // "/data/bygonecreatures/forge/biome_modifier/cephalaspis_spawns.json" from the classpath.
        // A missing file fails in requireNonNull with the creature name as the message.
        InputStream in = BygoneCreaturesTest.class.getResourceAsStream("/data/bygonecreatures/forge/biome_modifier/" + name + "_spawns.json");
        JsonObject modifier = JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(in, name))).getAsJsonObject();
        assertEquals("forge:add_spawns", modifier.get("type").getAsString());
        // "spawners" is read here as a single object, and its "type" id must resolve to the same
        // EntityType instance the test passed in.
        assertSame(type, ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(modifier.getAsJsonObject("spawners").get("type").getAsString())));
        return modifier;
    }

    @Test
    void everyTypeGetsItsBuildersAttributes() {
        TestSupport.boot();
        // Each type is paired with its entity class's builder method, whose name varies between
        // setAttributes, createAttributes and bakeAttributes.
        Map<EntityType<?>, Supplier<AttributeSupplier.Builder>> builders = Map.ofEntries(
                Map.entry(ModEntityTypes.DODO.get(), DodoEntity::setAttributes),
                Map.entry(ModEntityTypes.ARMOREDFISH.get(), ArmoredFishEntity::setAttributes),
                Map.entry(ModEntityTypes.CEPHALASPIS.get(), CephaEntity::setAttributes),
                Map.entry(ModEntityTypes.TERRORBIRD.get(), TerrorBirdEntity::setAttributes),
                Map.entry(ModEntityTypes.GLYPTODON.get(), GlyptodonEntity::setAttributes),
                Map.entry(ModEntityTypes.RAPTOR.get(), RaptorEntity::setAttributes),
                Map.entry(ModEntityTypes.DRAGONFLY.get(), DragonflyEntity::setAttributes),
                Map.entry(ModEntityTypes.ICHTHYOSAUR.get(), ItchyEntity::setAttributes),
                Map.entry(ModEntityTypes.KEMKEM.get(), KemKemEntity::setAttributes),
                Map.entry(ModEntityTypes.PROTOCERATOPS.get(), ProtoceratopsEntity::setAttributes),
                Map.entry(ModEntityTypes.AUK.get(), AukEntity::createAttributes),
                Map.entry(ModEntityTypes.DIPLOCAULUS.get(), DiplocaulusEntity::createAttributes),
                Map.entry(ModEntityTypes.MOUSE.get(), MouseEntity::setAttributes),
                Map.entry(ModEntityTypes.ANOMALOCARIS.get(), AnomaloEntity::setAttributes),
                Map.entry(ModEntityTypes.CURLYCOAT.get(), CurlyCoatEntity::setAttributes),
                Map.entry(ModEntityTypes.ARGEN.get(), ArgenEntity::createAttributes),
                Map.entry(ModEntityTypes.PTERA.get(), PteraEntity::bakeAttributes),
                Map.entry(ModEntityTypes.BEAR.get(), BearEntity::setAttributes),
                Map.entry(ModEntityTypes.PECCARY.get(), PeccaryEntity::setAttributes));
        // Equal key sets mean the attributes recorded during boot cover exactly these 19 types,
        // none missing and none extra.
        assertEquals(builders.keySet(), TestSupport.boot().attributes.getAttributes().keySet());
        builders.forEach((type, builder) -> {
            assertTrue(DefaultAttributes.m_22301_(type), type.toString());
            // A fresh builder is built with m_22265_, and its values are compared with those
            // DefaultAttributes holds for the type. The cast is needed because m_22297_ takes a
            // living-entity type.
            assertEquals(builder.get().m_22265_().values(), DefaultAttributes.m_22297_(cast(type)).values(), type.toString());
        });
    }

    @SuppressWarnings("unchecked")
    private static EntityType<? extends net.minecraft.world.entity.LivingEntity> cast(EntityType<?> t) {
        return (EntityType<? extends net.minecraft.world.entity.LivingEntity>) t;
    }

    @Test
    void clientRegistersRenderersOverlaysKeysAndParticleProvider() {
        TestSupport.boot();
        Set<EntityType<?>> types = new HashSet<>();
        ModEntityTypes.ENTITY_TYPES.getEntries().forEach(o -> types.add(o.get()));
        // Every registered entity type must have a renderer, and no renderer may be keyed to a
        // type outside this register.
        assertEquals(types, EntityRenderersEvent.RegisterRenderers.entityRenderers().keySet());
        // Each provider is invoked with a blank Context and must return a non-null renderer.
        EntityRenderersEvent.RegisterRenderers.entityRenderers().values()
                .forEach(p -> assertNotNull(p.m_174009_(new net.minecraft.client.renderer.entity.EntityRendererProvider.Context())));
        assertInstanceOf(AnimatedBlockRenderer.class, EntityRenderersEvent.RegisterRenderers.blockEntityRenderers()
                .get(ModBlockEntities.ANIMATED_BLOCK_ENTITY.get()).m_173570_(new net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider.Context()));

        List<RegisterGuiOverlaysEvent.Overlay> overlays = RegisterGuiOverlaysEvent.overlays();
        // Overlay ids, their placement above the hotbar and their classes are all checked in
        // registration order.
        assertEquals(List.of("argen_dive_hint", "bear_ability_hint", "terrorbird_ability_hint"), overlays.stream().map(RegisterGuiOverlaysEvent.Overlay::id).toList());
        overlays.forEach(o -> assertEquals(VanillaGuiOverlay.HOTBAR.id(), o.above()));
        assertEquals(List.of(ArgenDiveHud.class, BearAbilityHud.class, TerrorBirdAbilityHud.class), overlays.stream().map(o -> o.overlay().getClass()).toList());
        // The four key mappings are compared as an ordered list, so registration order matters.
        assertEquals(List.of(KeyMap.DIVE_ATTACK, KeyMap.BEAR_ROAR, KeyMap.BEAR_CHARGE, KeyMap.BEAR_POUND), RegisterKeyMappingsEvent.keyMappings());
        assertInstanceOf(RoarShriekParticle.Provider.class, provider());
    }

    @SuppressWarnings("unchecked")
    private static RoarShriekParticle.Provider provider() {
        // This stub returns a new blank sprite from both methods, which is enough to construct the
        // provider without loading textures.
        SpriteSet sprites = new SpriteSet() {
            public TextureAtlasSprite m_5819_(int age, int lifetime) { return new TextureAtlasSprite(); }
            public TextureAtlasSprite m_213979_(RandomSource random) { return new TextureAtlasSprite(); }
        };
        // The factory recorded for ROAR_SHRIEK is applied to the stub sprites. If it builds a
        // different class, this cast throws ClassCastException before assertInstanceOf runs.
        return (RoarShriekParticle.Provider) RegisterParticleProvidersEvent.spriteSets().get(ModParticleTypes.ROAR_SHRIEK.get()).m_107419_(sprites);
    }
}
