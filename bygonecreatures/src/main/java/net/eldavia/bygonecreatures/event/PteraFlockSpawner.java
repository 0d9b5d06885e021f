/*
 * Periodically tries to spawn a flock of PteraEntity near each eligible player in the level whose
 * key equals Level.f_46428_. onLevelTick filters on tick phase, level, a 200-step interval and a
 * per-player roll, then calls trySpawnFlock. That method picks a position on a ring around the
 * player, checks the nearby count, the water and the biome, and spawns the flock above the
 * surface. The first member added becomes the leader and each later one joins its flock. Only
 * static constants are kept, so no state carries over between ticks.
 */
package net.eldavia.bygonecreatures.event;

import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.custom.PteraEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bygonecreatures")
public class PteraFlockSpawner {

    private static final int CHECK_INTERVAL_TICKS = 200;
    private static final int ATTEMPT_ONE_IN = 3;
    private static final int NEARBY_CAP = 18;
    private static final double CAP_RANGE = 128D;
    private static final int MIN_DISTANCE = 36;
    private static final int MAX_DISTANCE = 64;
    private static final int MIN_FLOCK = 6;
    private static final int MAX_FLOCK = 12;
    private static final int ALTITUDE_MIN = 14;
    private static final int ALTITUDE_VARIATION = 8;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase on a server level passes, so each level is checked at most once per
        // tick and never on the client.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
            return;
        }
        if (level.m_46472_() != Level.f_46428_) {
            return;
        }
        // Only values of m_46467_ that are multiples of 200 pass, e.g. 400 or 600.
        if (level.m_46467_() % CHECK_INTERVAL_TICKS != 0L) {
            return;
        }

        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_5833_()) {
                continue;
            }
            // A player is tried only when m_188503_(ATTEMPT_ONE_IN) returns 0; any other result
            // skips them until the next check.
            if (level.f_46441_.m_188503_(ATTEMPT_ONE_IN) != 0) {
                continue;
            }
            trySpawnFlock(level, player);
        }
    }

    private static void trySpawnFlock(ServerLevel level, ServerPlayer player) {
        // The count is taken once, before spawning, so a count of 17 plus a flock of up to 12 can
        // reach 29. Players standing close together also share the same pterosaurs in their
        // counts.
        int currentCount = level.m_45976_(
                PteraEntity.class,
                player.m_20191_().m_82400_(CAP_RANGE)
        ).size();
        if (currentCount >= NEARBY_CAP) {
            return;
        }

        RandomSource random = level.f_46441_;
        double angle = random.m_188500_() * Math.PI * 2D;
        // The distance is 36 plus a random fraction of 28, e.g. a fraction of 0.5 gives 50 blocks
        // from the player at the chosen angle.
        double distance = MIN_DISTANCE + random.m_188500_() * (MAX_DISTANCE - MIN_DISTANCE);
        // The int cast truncates toward zero, so -3.7 becomes -3, not -4.
        int spawnX = (int) (player.m_20185_() + Math.cos(angle) * distance);
        int spawnZ = (int) (player.m_20189_() + Math.sin(angle) * distance);
        // The player's Y is used only for the m_46749_ check; the real height comes from the
        // heightmap below.
        BlockPos sample = new BlockPos(spawnX, player.m_146904_(), spawnZ);

        if (!level.m_46749_(sample)) {
            return;
        }

        int surfaceY = level.m_6924_(
                Heightmap.Types.WORLD_SURFACE,
                spawnX,
                spawnZ
        );

        // Require a water column at the spawn so the flock forms over the sea.
        BlockPos waterCheck = new BlockPos(spawnX, surfaceY - 1, spawnZ);
        FluidState fluid = level.m_6425_(waterCheck);
        if (!fluid.m_205070_(FluidTags.f_13131_)) {
            return;
        }
        if (!level.m_204166_(waterCheck).m_203656_(BiomeTags.f_207603_)) {
            return;
        }

        // e.g. a surface of 63 and a roll of 5 give a cruise height of 82, before each member's
        // own offset.
        int cruiseY = surfaceY + ALTITUDE_MIN + random.m_188503_(ALTITUDE_VARIATION);
        int flockSize = MIN_FLOCK + random.m_188503_(MAX_FLOCK - MIN_FLOCK + 1);
        PteraEntity leader = null;

        for (int i = 0; i < flockSize; i++) {
            PteraEntity pt = ModEntityTypes.PTERA.get().m_20615_(level);
            if (pt == null) {
                continue;
            }
            // Each offset scales (fraction - 0.5), e.g. 0.75 gives +3 on X or Z and +1.5 on Y,
            // around the block centre set by the added 0.5.
            double offsetX = (random.m_188500_() - 0.5D) * 12D;
            double offsetY = (random.m_188500_() - 0.5D) * 6D;
            double offsetZ = (random.m_188500_() - 0.5D) * 12D;
            pt.m_7678_(
                    spawnX + 0.5D + offsetX,
                    cruiseY + offsetY,
                    spawnZ + 0.5D + offsetZ,
                    random.m_188501_() * 360F,
                    0F
            );
            // A member that fails m_45786_ is dropped without a retry, so the flock can end up
            // smaller than flockSize, or empty.
            if (!level.m_45786_(pt)) {
                continue;
            }
            pt.m_6518_(level, level.m_6436_(pt.m_20183_()), MobSpawnType.NATURAL, null, null);
            level.m_7967_(pt);
            // The leader is the first member actually added, not necessarily the one made at i ==
            // 0, because null and rejected members are skipped.
            if (leader == null) {
                leader = pt;
            } else {
                pt.joinFlock(leader);
            }
        }
    }
}
