/*
 * Checks the mod's blocks in a fresh world from TestSupport.world(): where the terror bird egg and
 * king sago may stand, what breaking the egg does to nearby birds, how the animated block treats
 * entities over it, and the exact collision boxes of the sago and pebble. Each test builds its own
 * world and places blocks straight on the server level, then reads results back, so tests share no
 * level state. POS sits directly on the stone top at y 63.
 */
package net.eldavia.bygonecreatures.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.block.entity.AnimatedBlockEntity;
import net.eldavia.bygonecreatures.block.entity.ModBlockEntities;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.custom.DodoEntity;
import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

class BlocksTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * Places the block's default state with flag 3, the same flag the tests use when they place a
     * state directly.
     */
    private static void set(ServerLevel level, BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
    }

    @Test
    void terrorBirdEggNeedsSturdyTopBelowAndBreakingItRallysTheNest() {
        StandInSides sides = TestSupport.world();
        ServerLevel level = sides.server;
        BlockState egg = ModBlocks.TERRORBIRDEGG.get().m_49966_();
        // POS is right above the stone ground, so the egg passes here, while two blocks higher it
        // has only air beneath.
        assertTrue(egg.m_60710_(level, POS), "on stone");
        assertFalse(egg.m_60710_(level, POS.m_7494_().m_7494_()), "over air");
        set(level, new BlockPos(5, 64, 5), ModBlocks.SLEEKSTONEPEBBLE.get());
        // An egg right above the pebble fails even though something solid is below, which is the
        // sturdy-top rule of the test name.
        assertFalse(egg.m_60710_(level, new BlockPos(5, 65, 5)), "on a pebble");
        level.m_7731_(POS, egg, 3);
        set(level, POS.m_7495_(), Blocks.f_50016_);
        // Replacing the stone under a placed egg with air leaves the egg's position empty, with no
        // tick in between.
        assertTrue(level.m_8055_(POS).m_60795_(), "egg pops when its support goes");

        set(level, POS.m_7495_(), Blocks.f_50069_);
        // Stone goes back under POS and the egg is placed again before the birds spawn, so the
        // break below acts on a standing egg.
        level.m_7731_(POS, egg, 3);
        // All three birds spawn at z 2.5 beside their nest's x; only the nest differs: 4 blocks
        // from the egg for near, 13 for far, and the egg spot itself for the tame one.
        TerrorBirdEntity near = bird(sides, new BlockPos(4, 64, 0)), far = bird(sides, new BlockPos(13, 64, 0)), tame = bird(sides, POS);
        tame.m_7105_(true);
        // Calls the egg block's hook directly with the server player as the one breaking it.
        ModBlocks.TERRORBIRDEGG.get().m_5707_(level, POS, egg, sides.serverPlayer);
        assertSame(sides.serverPlayer, near.m_5448_());
        assertNull(far.m_5448_(), "nest 13 away is another nest");
        // The tame bird's nest is the egg itself, yet it takes no target.
        assertNull(tame.m_5448_());
    }

    /**
     * Spawns a terror bird at the nest's x plus 0.5, y 64, z 2.5, then records the nest on it.
     */
    private static TerrorBirdEntity bird(StandInSides sides, BlockPos nest) {
        TerrorBirdEntity bird = sides.spawn(ModEntityTypes.TERRORBIRD.get(), nest.m_123341_() + 0.5, 64, 2.5);
        bird.setNestPos(nest);
        return bird;
    }

    @Test
    void animatedBlockHurtsAndSlowsCreaturesButSparesPlayersVillagersSneakersAndFrostWalkers() {
        StandInSides sides = TestSupport.world();
        ServerLevel level = sides.server;
        set(level, POS.m_7495_(), ModBlocks.ANIMATED_BLOCK.get());
        // Placing the block creates a block entity of the registered animated type at that spot;
        // assertInstanceOf fails the test otherwise.
        AnimatedBlockEntity be = assertInstanceOf(AnimatedBlockEntity.class, level.m_7702_(POS.m_7495_()));
        assertSame(ModBlockEntities.ANIMATED_BLOCK_ENTITY.get(), be.m_58903_());

        // onIt stands over the animated block at (0, 63, 0); onStone stands 5 blocks west on plain
        // stone as the control.
        DodoEntity onIt = sides.spawn(ModEntityTypes.DODO.get(), 0.5, 64, 0.5);
        DodoEntity onStone = sides.spawn(ModEntityTypes.DODO.get(), -4.5, 64, 0.5);
        sides.tick();
        // One tick takes 2.5 health from the dodo on the block, 8 down to 5.5, and none from the
        // one on stone.
        assertEquals(8.0F - 2.5F, onIt.m_21223_());
        assertEquals(8.0F, onStone.m_21223_());
        // A requested move of 0.4 along x covers only 0.1 on the block, a quarter, but the full
        // 0.4 on stone.
        assertEquals(0.1, moved(onIt), 1e-6, "slowed to a quarter");
        assertEquals(0.4, moved(onStone), 1e-6);

        DodoEntity sneaking = sides.spawn(ModEntityTypes.DODO.get(), 0.5, 64, 0.5);
        sneaking.m_20260_(true);
        LivingEntity villager = sides.spawn(EntityType.f_20492_, 0.5, 64, 0.5);
        DodoEntity frostWalker = sides.spawn(ModEntityTypes.DODO.get(), 0.5, 64, 0.5);
        ItemStack boots = new ItemStack(Items.f_42405_); // the stand-in reads enchantments from any stack's tag
        CompoundTag enchantments = new CompoundTag();
        enchantments.m_128405_("minecraft:frost_walker", 1);
        boots.m_41784_().m_128365_("Enchantments", enchantments);
        frostWalker.m_8061_(EquipmentSlot.FEET, boots);
        // Calls the block's method directly with each entity instead of ticking, then checks that
        // health is unchanged and a 0.4 move goes the full distance.
        for (LivingEntity spared : List.of(sneaking, villager, sides.serverPlayer, frostWalker)) {
            float health = spared.m_21223_();
            ModBlocks.ANIMATED_BLOCK.get().m_141947_(level, POS.m_7495_(), level.m_8055_(POS.m_7495_()), spared);
            assertEquals(health, spared.m_21223_(), spared.toString());
            assertEquals(0.4, moved(spared), 1e-6, spared.toString());
        }
    }

    /**
     * Returns how far a self-move of 0.4 along x actually carries the entity; the ground here is
     * flat and open, so anything short of 0.4 is a slowdown.
     */
    private static double moved(LivingEntity e) {
        double x = e.m_20185_();
        e.m_6478_(MoverType.SELF, new Vec3(0.4, 0, 0));
        return e.m_20185_() - x;
    }

    @Test
    void kingSagoSurvivalAndShapesOfSagoAndPebble() {
        StandInSides sides = TestSupport.world();
        ServerLevel level = sides.server;
        BlockState sago = ModBlocks.KINGSAGO.get().m_49966_();
        set(level, POS.m_7495_(), Blocks.f_49992_);
        // Sand now replaces the stone under POS, so the sago passes there with air on every side.
        assertTrue(sago.m_60710_(level, POS), "on sand, open");
        // One block higher the block below is air, so it fails.
        assertFalse(sago.m_60710_(level, POS.m_7494_()), "nothing below");
        assertFalse(sago.m_60710_(level, new BlockPos(3, 64, 0)), "on stone");
        for (Block bad : new Block[]{Blocks.f_50069_, Blocks.f_49991_}) {
            set(level, POS.m_121945_(net.minecraft.core.Direction.EAST), bad);
            // Each block placed east of the sago makes it fail, and air goes back before the next
            // one so only one neighbour is checked at a time.
            assertFalse(sago.m_60710_(level, POS), "beside " + bad);
            set(level, POS.m_121945_(net.minecraft.core.Direction.EAST), Blocks.f_50016_);
        }
        set(level, POS.m_7494_(), Blocks.f_49990_);
        // Water placed at POS.above makes the sago fail.
        assertFalse(sago.m_60710_(level, POS), "water above");

        // Shapes: the sago's thin leaf planes add nothing, so it is its 2..14 trunk box, one block high.
        assertEquals(List.of(new AABB(0.125, 0, 0.125, 0.875, 1, 0.875)),
                sago.m_60651_(level, POS, CollisionContext.m_82749_()).m_83299_());
        // In sixteenths of a block the pebble is a 4 to 12 slab 1 high with a 5 to 10 layer from 1
        // to 2 on top: 0.25 is 4, 0.75 is 12, 0.0625 is 1, 0.3125 is 5, 0.625 is 10 and 0.125 is
        // 2.
        assertEquals(List.of(new AABB(0.25, 0, 0.25, 0.75, 0.0625, 0.75), new AABB(0.3125, 0.0625, 0.3125, 0.625, 0.125, 0.625)),
                ModBlocks.SLEEKSTONEPEBBLE.get().m_49966_().m_60651_(level, POS, CollisionContext.m_82749_()).m_83299_());
    }
}
