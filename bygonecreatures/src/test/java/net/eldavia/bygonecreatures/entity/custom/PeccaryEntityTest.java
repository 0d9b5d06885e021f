package net.eldavia.bygonecreatures.entity.custom;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

// The player stands at x 0.5, z 0.5. Creative players leave a peccary calm, but a creative
// player's hit still provokes it, so most tests use one.
class PeccaryEntityTest {
    private static StandInSides world(boolean creative) {
        StandInSides s = TestSupport.world();
        s.serverPlayer.m_150110_().f_35937_ = creative;
        return s;
    }

    private static PeccaryEntity peccary(StandInSides s, double z) {
        return s.spawn(ModEntityTypes.PECCARY.get(), 0.5, 64, z);
    }

    private static long sounds(StandInSides s, SoundEvent e) {
        return s.server.sounds.stream().filter(p -> p.sound() == e).count();
    }

    private static double dist(Entity a, Entity b) {
        return Math.hypot(a.m_20185_() - b.m_20185_(), a.m_20189_() - b.m_20189_());
    }

    @Test
    void barksEachTimeItsWarningLevelRisesAsAPlayerNears() {
        StandInSides s = world(false);
        PeccaryEntity pig = peccary(s, -15.5);
        // Player distances after which the bark count is checked; a stroll moves it at most 0.28 a tick.
        double[] at = {10.5, 9, 9, 5, 8, 5};
        long[] barks = {0, 1, 1, 2, 2, 3};
        for (int i = 0; i < at.length; i++) {
            s.serverPlayer.m_6034_(pig.m_20185_(), 64, pig.m_20189_() + at[i]);
            s.tick();
            assertEquals(barks[i], sounds(s, SoundEvents.f_11957_), "at " + at[i]);
        }
        s.serverPlayer.m_150110_().f_35937_ = true;
        s.serverPlayer.m_6034_(pig.m_20185_(), 64, pig.m_20189_() + 9);
        s.tick();
        s.serverPlayer.m_6034_(pig.m_20185_(), 64, pig.m_20189_() + 5);
        s.tick();
        assertEquals(3, sounds(s, SoundEvents.f_11957_), "a creative player is ignored");
    }

    @Test
    void onlyAPlayersHitProvokesABraceOf12TicksThenAChargeThatStrikes() {
        StandInSides s = world(true);
        PeccaryEntity pig = peccary(s, -2.5);
        pig.m_6469_(new DamageSource("generic", null, null), 1);
        s.tick(30);
        assertEquals(0, sounds(s, SoundEvents.f_11958_));
        pig.m_6469_(pig.m_269291_().m_269075_(s.serverPlayer), 1);
        assertEquals(1, sounds(s, SoundEvents.f_11957_));
        // The response starts on the next goal pass, on tick 1 or 2, and ticks every tick from then on.
        s.tick(11);
        assertEquals(0, sounds(s, SoundEvents.f_11958_), "still bracing");
        assertEquals(20, s.serverPlayer.m_21223_());
        s.tick(2);
        assertEquals(1, sounds(s, SoundEvents.f_11958_), "charge");
        double from = dist(pig, s.serverPlayer);
        s.tick(4);
        // Knocked back 2 blocks by the hit, it runs in at 1.6 x 0.28 a tick, not every other tick.
        assertTrue(from - dist(pig, s.serverPlayer) > 4 * 0.4, "ran " + (from - dist(pig, s.serverPlayer)));
        s.tick(26);
        assertEquals(15, s.serverPlayer.m_21223_(), "struck once for its attack damage 5");
    }

    @Test
    void afterAChargeItEitherMaulsOnOrFlees() {
        boolean mauled = false, fled = false;
        for (int trial = 0; trial < 40 && !(mauled && fled); trial++) {
            StandInSides s = world(true);
            PeccaryEntity pig = peccary(s, -2.5);
            pig.m_217043_().m_188584_(trial); // each game starts the same seeds, so each trial takes its own
            pig.m_6469_(pig.m_269291_().m_269075_(s.serverPlayer), 1);
            s.tick(120);
            float health = s.serverPlayer.m_21223_();
            // Mauling strikes again once the 20-goal-tick cooldown is out; fleeing leaves the charge's one hit.
            if (health <= 10) mauled = true;
            else if (health == 15 && dist(pig, s.serverPlayer) > 8) fled = true;
        }
        assertTrue(mauled && fled);
    }

    @Test
    void aResponseRunsToItsEndAndLeavesThePeccaryCalm() throws ReflectiveOperationException {
        StandInSides s = world(true);
        PeccaryEntity pig = peccary(s, -4.5);
        pig.m_217043_().m_188584_(1); // this seed flees
        pig.m_6469_(pig.m_269291_().m_269075_(s.serverPlayer), 1);
        // Fleeing ends 20 away on a full goal tick, so an in-between tick runs before the goal stops.
        s.tick(130);
        Field responding = PeccaryEntity.class.getDeclaredField("responding");
        Field level = PeccaryEntity.class.getDeclaredField("warningLevel");
        responding.setAccessible(true);
        level.setAccessible(true);
        assertFalse(responding.getBoolean(pig), "the goal stopped");
        assertEquals(0, level.getInt(pig));
        assertTrue(dist(pig, s.serverPlayer) > 20);
    }

    @Test
    void atLowHealthAHitMakesItFleeWithoutCharging() {
        StandInSides s = world(true);
        s.serverPlayer.m_6034_(0.5, 64, -20.5);
        PeccaryEntity pig = peccary(s, -17.5);
        pig.m_21153_(3.5F);
        pig.m_6469_(pig.m_269291_().m_269075_(s.serverPlayer), 1);
        s.tick(30);
        assertEquals(0, sounds(s, SoundEvents.f_11958_));
        // Fleeing at 1.4 x 0.28 a tick ends 14.8 away; a knock-back and a stroll reach 12.6 at most.
        assertTrue(dist(pig, s.serverPlayer) > 13.5);
    }

    @Test
    void fleesABearWithin6() {
        StandInSides s = world(true);
        BearEntity bear = s.spawn(ModEntityTypes.BEAR.get(), 0.5, 64, -20.5);
        bear.m_21557_(true);
        PeccaryEntity pig = peccary(s, -18.5);
        s.tick(15);
        // Sprinting at 1.2 x 0.28 a tick while within 7; a stroll goes no faster than 0.28.
        assertTrue(dist(pig, bear) - 2 > 15 * 0.3);
    }

    @Test
    void twoFedAdultsBreedABabyAndOtherItemsAreSwallowed() {
        StandInSides s = world(true);
        PeccaryEntity a = peccary(s, -10.5), b = peccary(s, -12.5);
        assertEquals(InteractionResult.SUCCESS, TestSupport.interact(s.serverPlayer, a, Items.f_42579_, 1));
        assertFalse(a.m_27593_());
        TestSupport.interact(s.serverPlayer, a, Items.f_42780_, 1);
        TestSupport.interact(s.serverPlayer, b, Items.f_42780_, 1);
        assertTrue(a.m_27593_() && b.m_27593_());
        s.tick(200);
        assertTrue(s.server.entities.stream().anyMatch(e -> e instanceof PeccaryEntity p && p.m_6162_()));
    }
}
