package net.eldavia.bygonecreatures;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.VertexConsumer;
import io.netty.buffer.Unpooled;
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
import net.eldavia.bygonecreatures.entity.particle.RoarShriekParticleOption;
import net.eldavia.bygonecreatures.item.ModItems;
import net.eldavia.bygonecreatures.worldgen.ModFeatures;
import net.minecraft.client.Camera;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.*;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.fml.loading.StandInSides;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

class BygoneCreaturesTest {

    private static <T> void assertResolved(DeferredRegister<T> register, IForgeRegistry<? super T> registry) {
        assertFalse(register.getEntries().isEmpty());
        register.getEntries().forEach(o -> assertSame(o.get(), registry.getValue(o.getId()), o.getId().toString()));
    }

    @Test
    void modStartResolvesRegistriesChannelAndSpawnRules() {
        assertInstanceOf(BygoneCreatures.class, TestSupport.boot().modInstance());
        assertEquals(19, ModEntityTypes.ENTITY_TYPES.getEntries().size());
        assertResolved(ModEntityTypes.ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES);
        assertResolved(ModItems.ITEMS, ForgeRegistries.ITEMS);
        assertResolved(ModBlocks.BLOCKS, ForgeRegistries.BLOCKS);
        assertResolved(ModBlockEntities.BLOCK_ENTITIES, ForgeRegistries.BLOCK_ENTITY_TYPES);
        assertResolved(ModParticleTypes.PARTICLE_TYPES, ForgeRegistries.PARTICLE_TYPES);
        assertResolved(ModFeatures.FEATURES, ForgeRegistries.FEATURES);

        assertTrue(NetworkRegistry.CHANNELS.contains(LuggageNetworkHandler.CHANNEL));
        assertEquals(List.of(0, 1, 2, 3, 4, 5), new ArrayList<>(LuggageNetworkHandler.CHANNEL.messageTypes().keySet()));
        assertEquals(List.of(OpenLuggageScreenPacket.class, BearRoarShakePacket.class, ArgenDivePacket.class,
                BearAbilityPacket.class, TerrorBirdAbilityPacket.class, ArgenGrabPacket.class), new ArrayList<>(LuggageNetworkHandler.CHANNEL.messageTypes().values()));

        // Spawn rules decide: protoceratops on sand under open sky only, cephalaspis in water over a floor only.
        StandInSides sides = TestSupport.world();
        RandomSource random = RandomSource.m_216327_();
        EntityType<ProtoceratopsEntity> proto = ModEntityTypes.PROTOCERATOPS.get();
        EntityType<CephaEntity> cepha = ModEntityTypes.CEPHALASPIS.get();
        sides.server.m_46597_(new BlockPos(0, 63, 0), Blocks.f_49992_.m_49966_());
        sides.server.m_46597_(new BlockPos(3, 63, 0), Blocks.f_49992_.m_49966_());
        sides.server.m_46597_(new BlockPos(3, 66, 0), Blocks.f_50069_.m_49966_());
        assertTrue(SpawnPlacements.m_217074_(proto, sides.server, MobSpawnType.NATURAL, new BlockPos(0, 64, 0), random));
        assertFalse(SpawnPlacements.m_217074_(proto, sides.server, MobSpawnType.NATURAL, new BlockPos(-3, 64, 0), random), "stone below");
        assertFalse(SpawnPlacements.m_217074_(proto, sides.server, MobSpawnType.NATURAL, new BlockPos(3, 64, 0), random), "dark");
        assertTrue(SpawnPlacements.m_217074_(cepha, sides.server, MobSpawnType.NATURAL, new BlockPos(12, 61, 0), random));
        assertFalse(SpawnPlacements.m_217074_(cepha, sides.server, MobSpawnType.NATURAL, new BlockPos(12, 63, 0), random), "air above");
        assertFalse(SpawnPlacements.m_217074_(cepha, sides.server, MobSpawnType.NATURAL, new BlockPos(0, 65, 0), random), "in air");
    }

    @Test
    void everyTypeGetsItsBuildersAttributes() {
        TestSupport.boot();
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
        assertEquals(builders.keySet(), TestSupport.boot().attributes.getAttributes().keySet());
        builders.forEach((type, builder) -> {
            assertTrue(DefaultAttributes.m_22301_(type), type.toString());
            assertEquals(builder.get().m_22265_().values(), DefaultAttributes.m_22297_(cast(type)).values(), type.toString());
        });

        BearEntity bear = TestSupport.world().spawn(ModEntityTypes.BEAR.get(), 0.5, 64, 0.5);
        assertEquals(100.0F, bear.m_21223_());
        assertEquals(100.0F, bear.m_21233_());
        assertEquals(0.2F, bear.m_21133_(Attributes.f_22279_), 1e-6);
        assertEquals(13.0, bear.m_21133_(Attributes.f_22281_));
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
        assertEquals(types, EntityRenderersEvent.RegisterRenderers.entityRenderers().keySet());
        EntityRenderersEvent.RegisterRenderers.entityRenderers().values()
                .forEach(p -> assertNotNull(p.m_174009_(new net.minecraft.client.renderer.entity.EntityRendererProvider.Context())));
        assertInstanceOf(AnimatedBlockRenderer.class, EntityRenderersEvent.RegisterRenderers.blockEntityRenderers()
                .get(ModBlockEntities.ANIMATED_BLOCK_ENTITY.get()).m_173570_(new net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider.Context()));

        List<RegisterGuiOverlaysEvent.Overlay> overlays = RegisterGuiOverlaysEvent.overlays();
        assertEquals(List.of("argen_dive_hint", "bear_ability_hint", "terrorbird_ability_hint"), overlays.stream().map(RegisterGuiOverlaysEvent.Overlay::id).toList());
        overlays.forEach(o -> assertEquals(VanillaGuiOverlay.HOTBAR.id(), o.above()));
        assertEquals(List.of(ArgenDiveHud.class, BearAbilityHud.class, TerrorBirdAbilityHud.class), overlays.stream().map(o -> o.overlay().getClass()).toList());
        assertEquals(List.of(KeyMap.DIVE_ATTACK, KeyMap.BEAR_ROAR, KeyMap.BEAR_CHARGE, KeyMap.BEAR_POUND), RegisterKeyMappingsEvent.keyMappings());
        assertInstanceOf(RoarShriekParticle.Provider.class, provider());
    }

    @SuppressWarnings("unchecked")
    private static RoarShriekParticle.Provider provider() {
        SpriteSet sprites = new SpriteSet() {
            public TextureAtlasSprite m_5819_(int age, int lifetime) { return new TextureAtlasSprite(); }
            public TextureAtlasSprite m_213979_(RandomSource random) { return new TextureAtlasSprite(); }
        };
        return (RoarShriekParticle.Provider) RegisterParticleProvidersEvent.spriteSets().get(ModParticleTypes.ROAR_SHRIEK.get()).m_107419_(sprites);
    }

    @Test
    void roarShriekOptionRoundTripsAndParticleWaitsGrowsFadesAndEnds() {
        StandInSides sides = TestSupport.world();
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        new RoarShriekParticleOption(3, 1.25F).m_7711_(buf);
        RoarShriekParticleOption read = ModParticleTypes.ROAR_SHRIEK.get().m_5795_().m_6507_(ModParticleTypes.ROAR_SHRIEK.get(), buf);
        assertEquals(3, read.getDelay());
        assertEquals(1.25F, read.getYaw());
        assertSame(ModParticleTypes.ROAR_SHRIEK.get(), read.m_6012_());

        Particle p = provider().m_6966_(read, sides.client, 0, 65, 0, 0, 0, 0);
        assertEquals(3 + RoarShriekParticle.VISIBLE_TICKS, p.m_107273_());
        assertEquals(List.of(), draw(p), "hidden during its delay");
        for (int i = 0; i < 3; i++) p.m_5989_();
        assertEquals(List.of(1F, 1F, 1F, 1F), draw(p));
        for (int i = 0; i < 8; i++) p.m_5989_();
        assertEquals(0.6F + 0.35F * 8, ((RoarShriekParticle) p).m_5902_(1F), 1e-5);
        assertEquals(List.of(0.5F, 0.5F, 0.5F, 0.5F), draw(p));
        for (int i = 11; i < 3 + RoarShriekParticle.VISIBLE_TICKS; i++) p.m_5989_();
        assertTrue(p.m_107276_());
        p.m_5989_();
        assertFalse(p.m_107276_());
    }

    /** The alpha of every vertex the particle draws. */
    private static List<Float> draw(Particle p) {
        List<Float> alphas = new ArrayList<>();
        p.m_5744_(new VertexConsumer() {
            public VertexConsumer m_5483_(double x, double y, double z) { return this; }
            public VertexConsumer m_85950_(float r, float g, float b, float a) { alphas.add(a); return this; }
            public VertexConsumer m_7421_(float u, float v) { return this; }
            public VertexConsumer m_85969_(int light) { return this; }
            public void m_5752_() { }
        }, new Camera(), 1F);
        return alphas;
    }
}
