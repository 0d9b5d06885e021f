/*
 * Sets up the mod's entities, armor and block entity on the Forge mod event bus. A common
 * subscriber gives attribute sets for fourteen entity types. A client-only subscriber binds the
 * same fourteen types to renderers, binds three armor item classes to GeckoLib armor renderers,
 * and binds one block entity type to its renderer. Forge finds the nested classes through
 * @Mod.EventBusSubscriber and calls each static @SubscribeEvent method when its event fires. No
 * handler calls another.
 */
package net.eldavia.bygonecreatures.event;

import net.eldavia.bygonecreatures.block.client.AnimatedBlockRenderer;
import net.eldavia.bygonecreatures.block.entity.ModBlockEntities;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.client.AnomalocarisRenderer;
import net.eldavia.bygonecreatures.entity.client.ArmoredFishRenderer;
import net.eldavia.bygonecreatures.entity.client.AukRenderer;
import net.eldavia.bygonecreatures.entity.client.CephaRenderer;
import net.eldavia.bygonecreatures.entity.client.DiploRenderer;
import net.eldavia.bygonecreatures.entity.client.DodoRenderer;
import net.eldavia.bygonecreatures.entity.client.DragonflyRenderer;
import net.eldavia.bygonecreatures.entity.client.GlyptodonRenderer;
import net.eldavia.bygonecreatures.entity.client.ItchyRenderer;
import net.eldavia.bygonecreatures.entity.client.KemKemRenderer;
import net.eldavia.bygonecreatures.entity.client.MouseRenderer;
import net.eldavia.bygonecreatures.entity.client.ProtoceratopsRenderer;
import net.eldavia.bygonecreatures.entity.client.RaptorRenderer;
import net.eldavia.bygonecreatures.entity.client.TerrorBirdRenderer;
import net.eldavia.bygonecreatures.entity.client.armor.BreatherSetRenderer;
import net.eldavia.bygonecreatures.entity.client.armor.DragonflyBootsRenderer;
import net.eldavia.bygonecreatures.entity.client.armor.FinsRenderer;
import net.eldavia.bygonecreatures.entity.custom.AnomaloEntity;
import net.eldavia.bygonecreatures.entity.custom.ArmoredFishEntity;
import net.eldavia.bygonecreatures.entity.custom.AukEntity;
import net.eldavia.bygonecreatures.entity.custom.CephaEntity;
import net.eldavia.bygonecreatures.entity.custom.DiplocaulusEntity;
import net.eldavia.bygonecreatures.entity.custom.DodoEntity;
import net.eldavia.bygonecreatures.entity.custom.DragonflyEntity;
import net.eldavia.bygonecreatures.entity.custom.GlyptodonEntity;
import net.eldavia.bygonecreatures.entity.custom.ItchyEntity;
import net.eldavia.bygonecreatures.entity.custom.KemKemEntity;
import net.eldavia.bygonecreatures.entity.custom.MouseEntity;
import net.eldavia.bygonecreatures.entity.custom.ProtoceratopsEntity;
import net.eldavia.bygonecreatures.entity.custom.RaptorEntity;
import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.eldavia.bygonecreatures.item.client.custom.BreatherSet;
import net.eldavia.bygonecreatures.item.client.custom.DragonflyBootsItem;
import net.eldavia.bygonecreatures.item.client.custom.FinSet;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

/**
 * This class only holds the two subscriber classes. It has no members of its own.
 */
public class ModBusEvents {
    /**
     * The modid must match the mod's id, and Bus.MOD makes these handlers listen on the mod bus
     * rather than the game bus.
     */
    @Mod.EventBusSubscriber(modid = "bygonecreatures", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class CommonModEvents {
        @SubscribeEvent
        public static void entityAttributeEvent(EntityAttributeCreationEvent event) {
            // Each line builds that entity's attribute builder and turns it into the supplier put
            // takes. The raw EntityType cast drops the generic type so put accepts each registry
            // object.
            event.put((EntityType) ModEntityTypes.DODO.get(), DodoEntity.setAttributes().m_22265_());
            event.put((EntityType) ModEntityTypes.ARMOREDFISH.get(), ArmoredFishEntity.setAttributes().m_22265_());
            event.put((EntityType) ModEntityTypes.CEPHALASPIS.get(), CephaEntity.setAttributes().m_22265_());
            event.put((EntityType) ModEntityTypes.TERRORBIRD.get(), TerrorBirdEntity.setAttributes().m_22265_());
            event.put((EntityType) ModEntityTypes.GLYPTODON.get(), GlyptodonEntity.setAttributes().m_22265_());
            event.put((EntityType) ModEntityTypes.RAPTOR.get(), RaptorEntity.setAttributes().m_22265_());
            event.put((EntityType) ModEntityTypes.DRAGONFLY.get(), DragonflyEntity.setAttributes().m_22265_());
            event.put((EntityType) ModEntityTypes.ICHTHYOSAUR.get(), ItchyEntity.setAttributes().m_22265_());
            event.put((EntityType) ModEntityTypes.KEMKEM.get(), KemKemEntity.setAttributes().m_22265_());
            event.put((EntityType) ModEntityTypes.PROTOCERATOPS.get(), ProtoceratopsEntity.setAttributes().m_22265_());
            // Auk and Diplocaulus name their builder method createAttributes, while the rest use
            // setAttributes. Both kinds are finished the same way with m_22265_.
            event.put((EntityType) ModEntityTypes.AUK.get(), AukEntity.createAttributes().m_22265_());
            event.put((EntityType) ModEntityTypes.DIPLOCAULUS.get(), DiplocaulusEntity.createAttributes().m_22265_());
            event.put((EntityType) ModEntityTypes.MOUSE.get(), MouseEntity.setAttributes().m_22265_());
            event.put((EntityType) ModEntityTypes.ANOMALOCARIS.get(), AnomaloEntity.setAttributes().m_22265_());

        }
    }

    /**
     * Every handler here runs only when the mod loads on the client dist.
     */
    @Mod.EventBusSubscriber(modid = "bygonecreatures", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void entityRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Each constructor reference serves as the factory that the event later calls to build
            // the renderer. The same raw cast is used as in the attribute handler.
            event.registerEntityRenderer((EntityType) ModEntityTypes.DODO.get(), DodoRenderer::new);
            event.registerEntityRenderer((EntityType) ModEntityTypes.ARMOREDFISH.get(), ArmoredFishRenderer::new);
            event.registerEntityRenderer((EntityType) ModEntityTypes.CEPHALASPIS.get(), CephaRenderer::new);
            event.registerEntityRenderer((EntityType) ModEntityTypes.TERRORBIRD.get(), TerrorBirdRenderer::new);
            event.registerEntityRenderer((EntityType) ModEntityTypes.GLYPTODON.get(), GlyptodonRenderer::new);
            event.registerEntityRenderer((EntityType) ModEntityTypes.RAPTOR.get(), RaptorRenderer::new);
            event.registerEntityRenderer((EntityType) ModEntityTypes.DRAGONFLY.get(), DragonflyRenderer::new);
            event.registerEntityRenderer((EntityType) ModEntityTypes.ICHTHYOSAUR.get(), ItchyRenderer::new);
            event.registerEntityRenderer((EntityType) ModEntityTypes.KEMKEM.get(), KemKemRenderer::new);
            event.registerEntityRenderer((EntityType) ModEntityTypes.PROTOCERATOPS.get(), ProtoceratopsRenderer::new);
            event.registerEntityRenderer((EntityType) ModEntityTypes.AUK.get(), AukRenderer::new);
            event.registerEntityRenderer((EntityType) ModEntityTypes.DIPLOCAULUS.get(), DiploRenderer::new);
            event.registerEntityRenderer((EntityType) ModEntityTypes.MOUSE.get(), MouseRenderer::new);
            event.registerEntityRenderer((EntityType) ModEntityTypes.ANOMALOCARIS.get(), AnomalocarisRenderer::new);
        }

        @SubscribeEvent
        public static void registerArmorRenderers(EntityRenderersEvent.AddLayers event) {
            // Registration is keyed by item class, and the single renderer instance made here is
            // shared by every item of that class.
            GeoArmorRenderer.registerArmorRenderer(DragonflyBootsItem.class, new DragonflyBootsRenderer());
            GeoArmorRenderer.registerArmorRenderer(BreatherSet.class, new BreatherSetRenderer());
            GeoArmorRenderer.registerArmorRenderer(FinSet.class, new FinsRenderer());
        }

        /**
         * This is a second listener for the same RegisterRenderers event. Forge calls it as well
         * as entityRenderers, and the two register different things, so their order doesn't
         * matter.
         */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Only the animated block entity type gets a renderer, built through its constructor
            // reference.
            event.registerBlockEntityRenderer((BlockEntityType) ModBlockEntities.ANIMATED_BLOCK_ENTITY.get(), AnimatedBlockRenderer::new);
        }

    }

}
