/*
 * Registers the mod's entity attributes and client-side hooks on the Forge mod event bus through
 * two static nested subscriber classes. CommonModEvents pairs each of nineteen entity types with
 * the attribute set that entity's class builds. ClientModEvents pairs the same nineteen types, in
 * the same order, with their renderers. The client class also wires one block entity renderer,
 * three HUD overlays, four key mappings and one particle provider. No state is shared, and each
 * handler only runs when Forge posts its matching registration event.
 */
package net.eldavia.bygonecreatures.event;

import net.eldavia.bygonecreatures.block.client.AnimatedBlockRenderer;
import net.eldavia.bygonecreatures.block.entity.ModBlockEntities;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.ModParticleTypes;
import net.eldavia.bygonecreatures.entity.client.AnomalocarisRenderer;
import net.eldavia.bygonecreatures.entity.client.ArgenDiveHud;
import net.eldavia.bygonecreatures.entity.client.ArgenRenderer;
import net.eldavia.bygonecreatures.entity.client.ArmoredFishRenderer;
import net.eldavia.bygonecreatures.entity.client.AukRenderer;
import net.eldavia.bygonecreatures.entity.client.BearAbilityHud;
import net.eldavia.bygonecreatures.entity.client.BearRenderer;
import net.eldavia.bygonecreatures.entity.client.CephaRenderer;
import net.eldavia.bygonecreatures.entity.client.CurlyCoatRenderer;
import net.eldavia.bygonecreatures.entity.client.DiploRenderer;
import net.eldavia.bygonecreatures.entity.client.DodoRenderer;
import net.eldavia.bygonecreatures.entity.client.DragonflyRenderer;
import net.eldavia.bygonecreatures.entity.client.GlyptodonRenderer;
import net.eldavia.bygonecreatures.entity.client.ItchyRenderer;
import net.eldavia.bygonecreatures.entity.client.KemKemRenderer;
import net.eldavia.bygonecreatures.entity.client.KeyMap;
import net.eldavia.bygonecreatures.entity.client.MouseRenderer;
import net.eldavia.bygonecreatures.entity.client.PeccaryRenderer;
import net.eldavia.bygonecreatures.entity.client.ProtoceratopsRenderer;
import net.eldavia.bygonecreatures.entity.client.PteraRenderer;
import net.eldavia.bygonecreatures.entity.client.RaptorRenderer;
import net.eldavia.bygonecreatures.entity.client.RoarShriekParticle;
import net.eldavia.bygonecreatures.entity.client.TerrorBirdAbilityHud;
import net.eldavia.bygonecreatures.entity.client.TerrorBirdRenderer;
import net.eldavia.bygonecreatures.entity.custom.AnomaloEntity;
import net.eldavia.bygonecreatures.entity.custom.ArgenEntity;
import net.eldavia.bygonecreatures.entity.custom.ArmoredFishEntity;
import net.eldavia.bygonecreatures.entity.custom.AukEntity;
import net.eldavia.bygonecreatures.entity.custom.BearEntity;
import net.eldavia.bygonecreatures.entity.custom.CephaEntity;
import net.eldavia.bygonecreatures.entity.custom.CurlyCoatEntity;
import net.eldavia.bygonecreatures.entity.custom.DiplocaulusEntity;
import net.eldavia.bygonecreatures.entity.custom.DodoEntity;
import net.eldavia.bygonecreatures.entity.custom.DragonflyEntity;
import net.eldavia.bygonecreatures.entity.custom.GlyptodonEntity;
import net.eldavia.bygonecreatures.entity.custom.ItchyEntity;
import net.eldavia.bygonecreatures.entity.custom.KemKemEntity;
import net.eldavia.bygonecreatures.entity.custom.MouseEntity;
import net.eldavia.bygonecreatures.entity.custom.PeccaryEntity;
import net.eldavia.bygonecreatures.entity.custom.ProtoceratopsEntity;
import net.eldavia.bygonecreatures.entity.custom.PteraEntity;
import net.eldavia.bygonecreatures.entity.custom.RaptorEntity;
import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The outer class has no members or annotation of its own, so only the two annotated nested
 * classes are picked up as subscribers.
 */
public class ModBusEvents {

    /**
     * No Dist value is given, so these handlers are registered on both the client and a dedicated
     * server, since attributes are needed on any side that creates these entities.
     */
    @Mod.EventBusSubscriber(modid = "bygonecreatures", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class CommonModEvents {
        /**
         * Keep this list matched to entityRenderers below: both cover the same nineteen types in
         * the same order, so adding a creature means adding a line to each handler.
         */
        @SubscribeEvent
        public static void entityAttributeEvent(EntityAttributeCreationEvent event) {
            // Each put stores, under the entity type, the result of m_22265_ on the builder
            // returned by that entity class's static factory.
            event.put(ModEntityTypes.DODO.get(), DodoEntity.setAttributes().m_22265_());
            event.put(ModEntityTypes.ARMOREDFISH.get(), ArmoredFishEntity.setAttributes().m_22265_());
            event.put(ModEntityTypes.CEPHALASPIS.get(), CephaEntity.setAttributes().m_22265_());
            event.put(ModEntityTypes.TERRORBIRD.get(), TerrorBirdEntity.setAttributes().m_22265_());
            event.put(ModEntityTypes.GLYPTODON.get(), GlyptodonEntity.setAttributes().m_22265_());
            event.put(ModEntityTypes.RAPTOR.get(), RaptorEntity.setAttributes().m_22265_());
            event.put(ModEntityTypes.DRAGONFLY.get(), DragonflyEntity.setAttributes().m_22265_());
            event.put(ModEntityTypes.ICHTHYOSAUR.get(), ItchyEntity.setAttributes().m_22265_());
            event.put(ModEntityTypes.KEMKEM.get(), KemKemEntity.setAttributes().m_22265_());
            event.put(ModEntityTypes.PROTOCERATOPS.get(), ProtoceratopsEntity.setAttributes().m_22265_());
            // The factory name is not uniform: Auk, Diplocaulus and Argen use createAttributes,
            // Ptera uses bakeAttributes, and the rest use setAttributes, so check the entity class
            // for the right method when adding a line.
            event.put(ModEntityTypes.AUK.get(), AukEntity.createAttributes().m_22265_());
            event.put(ModEntityTypes.DIPLOCAULUS.get(), DiplocaulusEntity.createAttributes().m_22265_());
            event.put(ModEntityTypes.MOUSE.get(), MouseEntity.setAttributes().m_22265_());
            event.put(ModEntityTypes.ANOMALOCARIS.get(), AnomaloEntity.setAttributes().m_22265_());
            event.put(ModEntityTypes.CURLYCOAT.get(), CurlyCoatEntity.setAttributes().m_22265_());
            event.put(ModEntityTypes.ARGEN.get(), ArgenEntity.createAttributes().m_22265_());
            event.put(ModEntityTypes.PTERA.get(), PteraEntity.bakeAttributes().m_22265_());
            event.put(ModEntityTypes.BEAR.get(), BearEntity.setAttributes().m_22265_());
            event.put(ModEntityTypes.PECCARY.get(), PeccaryEntity.setAttributes().m_22265_());
        }
    }

    /**
     * Dist.CLIENT keeps this class from being registered on a dedicated server, so the renderer,
     * overlay and key mapping classes it refers to are only reached on the client.
     */
    @Mod.EventBusSubscriber(modid = "bygonecreatures", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT  )
    public static class ClientModEvents {

        /**
         * Renderers are passed as constructor references, so Forge builds each one later with its
         * own context instead of here, and the get calls on the entity types run at event time
         * rather than when the class loads.
         */
        @SubscribeEvent
        public static void entityRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Each entity type maps to one renderer; a type left out of this handler would have no
            // renderer on the client.
            event.registerEntityRenderer(ModEntityTypes.DODO.get(), DodoRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.ARMOREDFISH.get(), ArmoredFishRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.CEPHALASPIS.get(), CephaRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.TERRORBIRD.get(), TerrorBirdRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.GLYPTODON.get(), GlyptodonRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.RAPTOR.get(), RaptorRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.DRAGONFLY.get(), DragonflyRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.ICHTHYOSAUR.get(), ItchyRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.KEMKEM.get(), KemKemRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.PROTOCERATOPS.get(), ProtoceratopsRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.AUK.get(), AukRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.DIPLOCAULUS.get(), DiploRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.MOUSE.get(), MouseRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.ANOMALOCARIS.get(), AnomalocarisRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.CURLYCOAT.get(), CurlyCoatRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.ARGEN.get(), ArgenRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.PTERA.get(), PteraRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.BEAR.get(), BearRenderer::new);
            event.registerEntityRenderer(ModEntityTypes.PECCARY.get(), PeccaryRenderer::new);
        }

        /**
         * This handler listens to the same RegisterRenderers event as entityRenderers and Forge
         * invokes both, so keeping block entity renderers in a separate method is only for
         * grouping.
         */
        @SubscribeEvent
        public static void registerBlockEntityRenderers(net.minecraftforge.client.event.EntityRenderersEvent.RegisterRenderers event) {
            // Like the entity renderers, AnimatedBlockRenderer is given as a constructor reference
            // and is built by Forge for the ANIMATED_BLOCK_ENTITY type.
            event.registerBlockEntityRenderer(
                ModBlockEntities.ANIMATED_BLOCK_ENTITY.get(),
                AnimatedBlockRenderer::new
            );
        }

        /**
         * All three overlays are placed above the vanilla hotbar layer. The string given with each
         * is its overlay id and must not repeat among this mod's overlays.
         */
        @SubscribeEvent
        public static void registerGuiOverlays(net.minecraftforge.client.event.RegisterGuiOverlaysEvent event) {
            event.registerAbove(
                net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.HOTBAR.id(),
                "argen_dive_hint",
                new ArgenDiveHud()
            );
            event.registerAbove(
                net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.HOTBAR.id(),
                "bear_ability_hint",
                new BearAbilityHud()
            );
            event.registerAbove(
                net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.HOTBAR.id(),
                "terrorbird_ability_hint",
                new TerrorBirdAbilityHud()
            );
        }

        /**
         * Only key mappings registered here appear in the controls screen and have their bindings
         * saved with the options. A new KeyMap field therefore needs its own line here.
         */
        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(KeyMap.DIVE_ATTACK);
            event.register(KeyMap.BEAR_ROAR);
            event.register(KeyMap.BEAR_CHARGE);
            event.register(KeyMap.BEAR_POUND);
        }

        @SubscribeEvent
        public static void registerParticles(RegisterParticleProvidersEvent event) {
            // registerSpriteSet hands the Provider constructor the sprite set loaded for
            // ROAR_SHRIEK, so this particle type needs a matching particle definition that lists
            // its textures.
            event.registerSpriteSet(ModParticleTypes.ROAR_SHRIEK.get(), RoarShriekParticle.Provider::new);
        }
    }
}
