/*
 * Tests that the client renderers draw the mod's creatures and its animated block from their model
 * and animation data, and that two renderers change the drawn result from entity state. The first
 * test spawns one of each registered entity type in a row and renders each client twin twice: once
 * standing, then after the server has moved the creature and ticked. Each render must leave the
 * twin's GeckoLib "controller" in a state other than STOPPED. The block entity goes through the
 * provider registered for its type. The other tests read the raptor's model scale for adult and
 * baby, and the ptera's drawn fish item, whose kind follows the parity of its id.
 */
package net.eldavia.bygonecreatures.entity.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.block.ModBlocks;
import net.eldavia.bygonecreatures.block.entity.AnimatedBlockEntity;
import net.eldavia.bygonecreatures.block.entity.ModBlockEntities;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.custom.PteraEntity;
import net.eldavia.bygonecreatures.entity.custom.RaptorEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;

class RendererTest {
    /**
     * Runs only the renderer's scale step on a fresh pose stack with width and height factors of
     * 1, so m00 of the top matrix is the x scale that step applied (0.9 for an adult raptor, 0.5
     * for a baby).
     */
    private static float scaleOf(RaptorRenderer r, RaptorEntity twin) {
        PoseStack pose = new PoseStack();
        r.scaleModelForRender(1, 1, pose, twin, null, false, 0, 0, 0);
        return pose.m_85850_().m_252922_().m00();
    }

    /**
     * The manager is looked up by the same id the render used: the entity id for creatures,
     * hashCode for the block entity. A wrong id or a missing "controller" ends in an exception,
     * not an assertion failure.
     */
    private static void assertPlaying(GeoAnimatable animatable, long id, String what) {
        AnimationController<?> c = animatable.getAnimatableInstanceCache().getManagerForId(id).getAnimationControllers().get("controller");
        assertNotEquals(AnimationController.State.STOPPED, c.getAnimationState(), what + " plays an animation its file holds");
    }

    @Test
    @SuppressWarnings("unchecked")
    void everyCreatureAndTheAnimatedBlockDrawFromTheirShippedModelAndAnimations() {
        StandInSides s = TestSupport.world();
        // The block sits at z 20, clear of the row of creatures at z -20.
        BlockPos block = new BlockPos(0, 64, 20);
        s.server.m_7731_(block, ModBlocks.ANIMATED_BLOCK.get().m_49966_(), 3);
        List<Entity> creatures = new ArrayList<>();
        // The list's current size is the index, so types are spaced two blocks apart in x: n types
        // cover x -20 to -20 + 2(n - 1).
        for (EntityType<?> type : ModEntityTypes.ENTITY_TYPES.getEntries().stream().map(o -> (EntityType<?>) o.get()).toList()) {
            creatures.add(s.spawn(type, -20 + 2 * creatures.size(), 64, -20));
        }
        // The first pass renders every creature where it spawned. Moving each by 0.3 in x and then
        // ticking once makes the second pass render twins that have followed the move.
        for (boolean moving : new boolean[] {false, true}) {
            for (Entity e : creatures) {
                // The client twin is what gets rendered and checked; the server entity is only
                // moved.
                Entity twin = s.twin(e);
                ((EntityRenderer<Entity>) Minecraft.m_91087_().m_91290_().m_114382_(twin)).m_7392_(twin, 0, 0, new PoseStack(), null, 0);
                assertPlaying((GeoEntity) twin, twin.m_19879_(), e.m_6095_() + (moving ? " moving" : " standing"));
                e.m_6034_(e.m_20185_() + 0.3, e.m_20186_(), e.m_20189_()); // the server moves it; its twin follows during its own ticks
            }
            s.tick();
        }
        // The twin's manager is fetched with the server entity's id, so this relies on twin and
        // server entity sharing an id. The first registered type is the one the message calls the
        // dodo; after the moving pass, its first animation stage must be "walk".
        assertEquals("walk", ((GeoEntity) s.twin(creatures.get(0))).getAnimatableInstanceCache().getManagerForId(creatures.get(0).m_19879_())
                .getAnimationControllers().get("controller").getCurrentRawAnimation().getAnimationStages().get(0).animationName(), "the moving dodo's twin walks");

        // The extra tick comes before the block entity is read back from the client side at the
        // placed position.
        s.tick();
        AnimatedBlockEntity be = (AnimatedBlockEntity) s.client.m_7702_(block);
        BlockEntityRendererProvider<AnimatedBlockEntity> provider = (BlockEntityRendererProvider<AnimatedBlockEntity>)
                EntityRenderersEvent.RegisterRenderers.blockEntityRenderers().get(ModBlockEntities.ANIMATED_BLOCK_ENTITY.get());
        // The renderer is built from the provider stored for ANIMATED_BLOCK_ENTITY, with a new
        // Context.
        BlockEntityRenderer<AnimatedBlockEntity> r = provider.m_173570_(new BlockEntityRendererProvider.Context());
        r.m_6922_(be, 0, new PoseStack(), null, 0, 0);
        assertPlaying(be, be.hashCode(), "the animated block");
    }

    @Test
    void raptorDrawsAtNineTenthsAndItsBabiesAtHalf() {
        StandInSides s = TestSupport.world();
        RaptorEntity raptor = s.spawn(ModEntityTypes.RAPTOR.get(), 0, 64, 0);
        RaptorRenderer r = (RaptorRenderer) Minecraft.m_91087_().m_91290_().m_114382_(s.twin(raptor));
        assertEquals(0.9F, scaleOf(r, s.twin(raptor)), 1e-6);
        // The baby flag is set on the server entity, and the tick carries it to the twin. The same
        // renderer instance is then asked for the scale again.
        raptor.m_6863_(true);
        s.tick();
        assertEquals(0.5F, scaleOf(r, s.twin(raptor)), 1e-6);
    }

    @Test
    @SuppressWarnings("unchecked")
    void pteraShowsCodOrSalmonInItsJawOnlyWhileHoldingAFish() throws Exception {
        StandInSides s = TestSupport.world();
        // HAS_FISH is a private static field, read by reflection so the test can set the synced
        // flag on the twin directly.
        Field f = PteraEntity.class.getDeclaredField("HAS_FISH");
        f.setAccessible(true);
        EntityDataAccessor<Boolean> hasFish = (EntityDataAccessor<Boolean>) f.get(null);
        // The item renderer records what it draws in this list. It is cleared before each bird's
        // first render, so its size counts only that bird's draws.
        List<ItemRenderer.Rendered> drawn = Minecraft.m_91087_().m_91291_().rendered;
        boolean cod = false, salmon = false;
        for (int i = 0; i < 2; i++) {
            // Each round creates one more cod entity before the bird, so the two birds' ids differ
            // in parity and both branches of the item choice are reached.
            EntityType.f_20556_.m_20615_(s.server); // shifts the next id's parity
            PteraEntity bird = s.spawn(ModEntityTypes.PTERA.get(), 0, 80, 0);
            PteraEntity twin = s.twin(bird);
            PteraRenderer r = (PteraRenderer) Minecraft.m_91087_().m_91290_().m_114382_(twin);
            drawn.clear();
            r.m_7392_(twin, 0, 0, new PoseStack(), null, 0);
            assertTrue(drawn.isEmpty(), "no fish, nothing in the jaw");
            // Only the twin's synced data changes; the server bird is left without a fish.
            twin.m_20088_().m_135381_(hasFish, true); // as synced from a bird that caught one
            r.m_7392_(twin, 0, 0, new PoseStack(), null, 0);
            assertEquals(1, drawn.size());
            assertSame(twin, drawn.get(0).entity());
            assertEquals(ItemDisplayContext.GROUND, drawn.get(0).context());
            // An even id must draw the item counted as cod, and an odd id the other item. After
            // two rounds both flags must be set.
            boolean even = twin.m_19879_() % 2 == 0;
            assertSame(even ? Items.f_42526_ : Items.f_42527_, drawn.get(0).stack().m_41720_());
            cod |= even;
            salmon |= !even;
        }
        assertTrue(cod && salmon);
    }
}
