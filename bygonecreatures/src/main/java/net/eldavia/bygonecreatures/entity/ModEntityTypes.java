/*
 * Registers nineteen entity types under the bygonecreatures namespace through one deferred
 * register. Every type is built by the private type helper from a constructor reference, a mob
 * category and a width and height, so the fields differ only in those values. Five use
 * WATER_CREATURE and the other fourteen use CREATURE. The fields are RegistryObjects that resolve
 * only after the register is hooked to the mod bus and fires. For that reason, other code reads
 * them with get(), such as TerrorBirdEntity's offspring method and the spawn placements in
 * BygoneCreatures.
 */
package net.eldavia.bygonecreatures.entity;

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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
            "bygonecreatures");

    /**
     * Width comes before height, so the dodo box is 0.7 wide and 0.9 tall.
     */
    public static final RegistryObject<EntityType<DodoEntity>> DODO = type("dodo", DodoEntity::new, MobCategory.CREATURE, 0.7f, 0.9f);
    public static final RegistryObject<EntityType<ArmoredFishEntity>> ARMOREDFISH = type("armoredfish", ArmoredFishEntity::new, MobCategory.WATER_CREATURE, 1.0f, 0.6f);
    public static final RegistryObject<EntityType<CephaEntity>> CEPHALASPIS = type("cephalaspis", CephaEntity::new, MobCategory.WATER_CREATURE, 0.6f, 0.3f);
    /**
     * TerrorBirdEntity creates this type for its offspring, so changing the factory or size here
     * also changes bred young.
     */
    public static final RegistryObject<EntityType<TerrorBirdEntity>> TERRORBIRD = type("terrorbird", TerrorBirdEntity::new, MobCategory.CREATURE, 1.0f, 2.0f);
    public static final RegistryObject<EntityType<GlyptodonEntity>> GLYPTODON = type("glyptodon", GlyptodonEntity::new, MobCategory.CREATURE, 1.8f, 1.4f);
    public static final RegistryObject<EntityType<RaptorEntity>> RAPTOR = type("raptor", RaptorEntity::new, MobCategory.CREATURE, 0.8f, 1.0f);
    public static final RegistryObject<EntityType<DragonflyEntity>> DRAGONFLY = type("dragonfly", DragonflyEntity::new, MobCategory.CREATURE, 0.5f, 0.3f);
    public static final RegistryObject<EntityType<ItchyEntity>> ICHTHYOSAUR = type("ichthyosaur", ItchyEntity::new, MobCategory.WATER_CREATURE, 1.6f, 1.0f);
    public static final RegistryObject<EntityType<KemKemEntity>> KEMKEM = type("kemkem", KemKemEntity::new, MobCategory.WATER_CREATURE, 1.2f, 0.6f);
    /**
     * PROTOCERATOPS and CEPHALASPIS are the two types given spawn placements in BygoneCreatures,
     * so renaming or removing either breaks that registration.
     */
    public static final RegistryObject<EntityType<ProtoceratopsEntity>> PROTOCERATOPS = type("protoceratops", ProtoceratopsEntity::new, MobCategory.CREATURE, 1.0f, 0.9f);
    public static final RegistryObject<EntityType<AukEntity>> AUK = type("auk", AukEntity::new, MobCategory.CREATURE, 0.5f, 0.8f);
    public static final RegistryObject<EntityType<DiplocaulusEntity>> DIPLOCAULUS = type("diplocaulus", DiplocaulusEntity::new, MobCategory.CREATURE, 0.8f, 0.3f);
    public static final RegistryObject<EntityType<MouseEntity>> MOUSE = type("mouse", MouseEntity::new, MobCategory.CREATURE, 0.3f, 0.25f);
    public static final RegistryObject<EntityType<AnomaloEntity>> ANOMALOCARIS = type("anomalocaris", AnomaloEntity::new, MobCategory.WATER_CREATURE, 0.9f, 0.4f);
    public static final RegistryObject<EntityType<CurlyCoatEntity>> CURLYCOAT = type("curlycoat", CurlyCoatEntity::new, MobCategory.CREATURE, 1.6f, 1.8f);
    public static final RegistryObject<EntityType<ArgenEntity>> ARGEN = type("argen", ArgenEntity::new, MobCategory.CREATURE, 1.4f, 1.4f);
    public static final RegistryObject<EntityType<PteraEntity>> PTERA = type("ptera", PteraEntity::new, MobCategory.CREATURE, 1.0f, 0.9f);
    public static final RegistryObject<EntityType<BearEntity>> BEAR = type("bear", BearEntity::new, MobCategory.CREATURE, 1.4f, 1.4f);
    public static final RegistryObject<EntityType<PeccaryEntity>> PECCARY = type("peccary", PeccaryEntity::new, MobCategory.CREATURE, 0.9f, 0.9f);

    /**
     * name is used twice: as the registry key, and joined with the namespace as the string passed
     * to the builder's final call. For terrorbird, that string is bygonecreatures:terrorbird.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> type(String name, EntityType.EntityFactory<T> factory,
            MobCategory category, float width, float height) {
        // The builder runs inside the supplier, so each EntityType is created only when the
        // register fires, not when this class loads.
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.m_20704_(factory, category).m_20699_(width, height)
                .m_20712_(new ResourceLocation("bygonecreatures", name).toString()));
    }

    /** Call once with the mod event bus; the types resolve after the registry event has run. */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
