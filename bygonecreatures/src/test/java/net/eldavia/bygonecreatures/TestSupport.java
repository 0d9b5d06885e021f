package net.eldavia.bygonecreatures;

import net.eldavia.bygonecreatures.entity.client.KeyMap;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.fml.loading.StandInSides;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** Boots the mod once in the stand-in host, as a client would, and lays out fresh worlds for the tests. */
public final class TestSupport {
    /** Top of the stone ground; creatures stand at y 64. */
    public static final int GROUND_Y = 63;

    private TestSupport() {}

    public static StandInLoader boot() {
        return StandInLoader.boot(Dist.CLIENT);
    }

    /**
     * A new server and client pair: stone ground with its top at y 63 over x and z from -24 to 23,
     * and a water pool 4 deep (y 60 to 63, stone floor at 59) at x 8 to 23, z -8 to 7. Every key is up.
     */
    public static StandInSides world() {
        boot();
        for (KeyMapping key : new KeyMapping[]{KeyMap.DIVE_ATTACK, KeyMap.BEAR_ROAR, KeyMap.BEAR_CHARGE, KeyMap.BEAR_POUND}) {
            key.m_7249_(false);
        }
        StandInSides sides = new StandInSides();
        for (int x = -24; x < 24; x++) {
            for (int z = -24; z < 24; z++) {
                boolean pool = x >= 8 && x < 24 && z >= -8 && z < 8;
                sides.server.m_7731_(new BlockPos(x, pool ? 59 : GROUND_Y, z), Blocks.f_50069_.m_49966_(), 3);
                for (int y = 60; pool && y <= GROUND_Y; y++) {
                    sides.server.m_7731_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_(), 3);
                }
            }
        }
        return sides;
    }

    /** The test world with its stone ground widened to x and z from -64 to 63, so strolls don't walk off it. */
    public static StandInSides wideWorld() {
        StandInSides s = world();
        for (int x = -64; x < 64; x++) for (int z = -64; z < 64; z++) {
            if (x < -24 || x > 23 || z < -24 || z > 23) s.server.m_7731_(new BlockPos(x, GROUND_Y, z), Blocks.f_50069_.m_49966_(), 18);
        }
        return s;
    }

    /** The player uses the main hand holding the stack on the entity, as a right click does. */
    public static InteractionResult interact(Player player, Entity target, ItemStack held) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return player.m_36157_(target, InteractionHand.MAIN_HAND);
    }

    public static InteractionResult interact(Player player, Entity target, Item held, int count) {
        return interact(player, target, new ItemStack(held, count));
    }

    /** The animation a controller of the entity plays after one pass through the model of its registered renderer, as a frame runs it; null when it stopped. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity & GeoAnimatable> String animation(T entity, String controller, boolean moving) {
        ((GeoEntityRenderer<T>) Minecraft.m_91087_().m_91290_().m_114382_(entity)).getGeoModel()
                .handleAnimations(entity, entity.m_19879_(), new AnimationState<>(entity, 0, 0, 0, moving));
        AnimationController<?> c = entity.getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).getAnimationControllers().get(controller);
        return c.getAnimationState() == AnimationController.State.STOPPED ? null : c.getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }
}
