/*
 * Tests the armored fish inside a walled part of the pool. It checks that a water bucket captures
 * the fish and that emptying the bucket releases a fish with the same health. It checks that the
 * fish chases a still cod with a jaw opening that matches a distance formula on the server, on the
 * client twin and in the drawn jaw bone, then eats it and heals. It also checks that it eats one
 * item from a beef drop and ignores a shed drop. pen builds the walls, fish places the fish at one
 * corner with health 2, and drop puts an item at the opposite corner.
 */
package net.eldavia.bygonecreatures.entity.custom;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

// The fish hunts in a walled 5 x 5 part of the pool (x 13 to 17, z -2 to 2, water y 60 to 63).
class ArmoredFishEntityTest {
    private static StandInSides pen() {
        StandInSides s = TestSupport.world();
        // Only the border cells of the 7 by 7 square get a block, from y 60 to 63, so the inside
        // keeps its water.
        for (int x = 12; x <= 18; x++) for (int z = -3; z <= 3; z++) for (int y = 60; y <= 63; y++)
            if (x == 12 || x == 18 || z == -3 || z == 3) s.server.m_7731_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_(), 3);
        return s;
    }

    private static ArmoredFishEntity fish(StandInSides s) {
        // The fish starts near one corner (13.5, -1.5) and prey or items are placed near the
        // opposite one (17.5, 2.5), so each chase crosses the pen diagonally.
        ArmoredFishEntity f = s.spawn(ModEntityTypes.ARMOREDFISH.get(), 13.5, 62.5, -1.5);
        // Health 2 gives a known base: 5 after a cod (+3) and 4 after a drop (+2).
        f.m_21153_(2);
        return f;
    }

    private static ItemEntity drop(StandInSides s, ItemStack stack) {
        ItemEntity i = new ItemEntity(s.server, 17.5, 61, 2.5, stack);
        s.server.m_7967_(i);
        return i;
    }

    /** The jaw opening for the prey as the fish sees it: closed at 4 blocks from the mouth, open at 1. */
    private static float jaw(ArmoredFishEntity f, Entity prey) {
        // The mouth point is the fish's position raised by 0.2 plus the m_20252_ vector scaled by
        // 0.95. The square root of m_272282_ gives the prey box's distance from it, and (4 - d) /
        // 3 is clamped to 0..1. For example, d = 4 gives 0, d = 2.5 gives 0.5, and d of 1 or less
        // gives 1.
        Vec3 mouth = f.m_20182_().m_82520_(0, 0.2, 0).m_82549_(f.m_20252_(1.0F).m_82490_(0.95));
        return (float) Math.max(0, Math.min(1, (4 - Math.sqrt(prey.m_20191_().m_272282_(mouth))) / 3));
    }

    @Test
    void waterBucketTakesItAndTheBucketReleasesIt() {
        StandInSides s = pen();
        ArmoredFishEntity f = fish(s);
        // The interaction must succeed and leave ARMOREDFISHBUCKET in the main hand.
        assertTrue(TestSupport.interact(s.serverPlayer, f, Items.f_42447_, 1).m_19077_());
        ItemStack bucket = s.serverPlayer.m_21205_();
        assertSame(ModItems.ARMOREDFISHBUCKET.get(), bucket.m_41720_());
        ((MobBucketItem) bucket.m_41720_()).m_142131_(s.serverPlayer, s.server, bucket, new BlockPos(15, 61, 0));
        assertTrue(s.server.entities.stream().anyMatch(e -> e instanceof ArmoredFishEntity a && a.m_6084_() && a.m_21223_() == 2 && a.m_27487_()));
    }

    @Test
    @SuppressWarnings("unchecked")
    void chasesACodWithItsJawOpeningAsItClosesInThenEatsIt() {
        StandInSides s = pen();
        ArmoredFishEntity f = fish(s);
        assertEquals(0, f.getJawOpen(), "no prey");
        Cod cod = s.spawn(EntityType.f_20556_, 17.5, 60.5, 2.5);
        // The cod is made still so the chase is driven by the fish alone.
        cod.m_21557_(true);
        boolean between = false, open = false, drawn = false;
        // Up to 200 ticks until the cod is removed. The check after each tick skips the jaw
        // comparisons on the tick it is eaten.
        for (int t = 0; t < 200 && !cod.m_213877_(); t++) {
            s.tick();
            if (cod.m_213877_()) break;
            float j = f.getJawOpen();
            // The twin's jaw must match the formula applied to the twins' own positions, so the
            // client works out the opening from the synced prey.
            assertEquals(jaw(s.twin(f), s.twin(cod)), s.twin(f).getJawOpen(), 1e-5, "the client works it out from the synced prey");
            assertEquals(jaw(f, cod), j, 1e-5);
            between |= j > 0 && j < 1;
            open |= j == 1;
            // The renderer runs once, the first time the jaw is more than half open. The jaw
            // bone's x rotation must be the opening times 0.7, so an opening of 0.6 gives 0.42.
            if (j > 0.5F && !drawn) {
                ArmoredFishEntity twin = s.twin(f);
                GeoEntityRenderer<ArmoredFishEntity> r = (GeoEntityRenderer<ArmoredFishEntity>) Minecraft.m_91087_().m_91290_().m_114382_(twin);
                r.m_7392_(twin, 0, 0, new PoseStack(), null, 0);
                assertEquals(twin.getJawOpen() * 0.7F, r.getGeoModel().getBone("jaw").orElseThrow().getRotX(), 1e-5, "the drawn jaw turns");
                drawn = true;
            }
        }
        assertTrue(cod.m_213877_());
        // During the chase the jaw must have been both partly open and fully open.
        assertTrue(between && open);
        assertEquals(5, f.m_21223_(), "a fish heals 3");
        // Two ticks after eating, the jaw is shut again.
        s.tick(2);
        assertEquals(0, f.getJawOpen());
    }

    @Test
    void eatsOneItemOfAnOrganicDropButLeavesOtherDrops() {
        StandInSides s = pen();
        ArmoredFishEntity f = fish(s);
        ItemEntity shed = drop(s, new ItemStack(ModItems.PROTOSHED.get()));
        // Sixty ticks next to the shed leave the jaw shut and health at 2, so the shed drop is not
        // food.
        s.tick(60);
        assertEquals(0, f.getJawOpen());
        assertEquals(2, f.m_21223_());
        ItemEntity beef = drop(s, new ItemStack(Items.f_42579_, 2));
        // Waits up to 300 ticks for the beef stack to drop below 2. Exactly one item must be
        // eaten, leaving the entity in place and healing 2.
        for (int t = 0; t < 300 && beef.m_32055_().m_41613_() == 2; t++) s.tick();
        assertEquals(1, beef.m_32055_().m_41613_());
        assertFalse(beef.m_213877_());
        assertEquals(4, f.m_21223_(), "a drop heals 2");
        assertEquals(1, shed.m_32055_().m_41613_());
    }
}
