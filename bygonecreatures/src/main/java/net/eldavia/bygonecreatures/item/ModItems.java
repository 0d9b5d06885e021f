/*
 * Declares the mod's items in one deferred register under the "bygonecreatures" namespace: three
 * foods, three plain items, four mob buckets and a block item for each of five blocks. Each entry
 * is a supplier, so no Item is built until register attaches ITEMS to an event bus and the item
 * registry fires. The helper methods wrap ITEMS.register with properties shared by each group.
 */
package net.eldavia.bygonecreatures.item;

import java.util.function.Supplier;

import net.eldavia.bygonecreatures.block.ModBlocks;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS,
            "bygonecreatures");

    public static final RegistryObject<Item> GLYPTODONMEAT = food("glyptodonmeat", 3, 0.3f);
    public static final RegistryObject<Item> DODOMEAT = food("dodomeat", 2, 0.3f);
    public static final RegistryObject<Item> COOKEDARMOREDFISH = food("cookedarmoredfish", 6, 0.8f);
    /**
     * These three use default properties, with no food data, so they are not edible.
     */
    public static final RegistryObject<Item> GILDEDPROTOSTEAK = ITEMS.register("gildedprotosteak", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> EMBRYOCORE = ITEMS.register("embryocore", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> PROTOSHED = ITEMS.register("protoshed", () -> new Item(new Item.Properties()));

    // Releasing a bucket puts its creature back into the water, loaded from the bucket's tag.
    public static final RegistryObject<Item> ARMOREDFISHBUCKET = bucket("armoredfishbucket", ModEntityTypes.ARMOREDFISH);
    public static final RegistryObject<Item> CEPHABUCKET = bucket("cephabucket", ModEntityTypes.CEPHALASPIS);
    public static final RegistryObject<Item> ITCHBUCKET = bucket("itchbucket", ModEntityTypes.ICHTHYOSAUR);
    public static final RegistryObject<Item> KEMBUCKET = bucket("kembucket", ModEntityTypes.KEMKEM);

    static {
        // The static block runs after the fields above, in textual order, so ITEMS already exists.
        // The returned RegistryObjects are dropped, so these block items can be reached only
        // through the registry by name.
        blockItem("terrorbirdegg", ModBlocks.TERRORBIRDEGG);
        blockItem("desertscrub", ModBlocks.DESERTSCRUB);
        blockItem("animated_block", ModBlocks.ANIMATED_BLOCK);
        blockItem("kingsago", ModBlocks.KINGSAGO);
        blockItem("sleekstonepebble", ModBlocks.SLEEKSTONEPEBBLE);
    }

    /**
     * Nutrition and saturation go straight into the food builder; COOKEDARMOREDFISH, for example,
     * passes 6 and 0.8f. The two further argumentless builder calls are the same for every food
     * item.
     */
    private static RegistryObject<Item> food(String name, int nutrition, float saturation) {
        return ITEMS.register(name, () -> new Item(new Item.Properties().m_41489_(
                new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38757_().m_38767_())));
    }

    /**
     * The entity type stays a supplier, so the bucket can be declared before that type's
     * RegistryObject is filled. Fluid and sound are passed lazily too, and every bucket's
     * properties call m_41487_ with 1.
     */
    private static RegistryObject<Item> bucket(String name, Supplier<? extends EntityType<?>> type) {
        return ITEMS.register(name, () -> new MobBucketItem(type, () -> Fluids.f_76193_, () -> SoundEvents.f_11782_,
                new Item.Properties().m_41487_(1)));
    }

    private static void blockItem(String name, Supplier<? extends Block> block) {
        // block.get() runs inside the lambda, at item registration time, so the block has to be
        // registered by then rather than when this class loads.
        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * None of the suppliers above run before ITEMS is attached to the bus given here.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
