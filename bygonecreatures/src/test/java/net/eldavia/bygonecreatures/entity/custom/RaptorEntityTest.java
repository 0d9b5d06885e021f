/*
 * Exercises RaptorEntity: taming and healing with mutton, feeding a baby, pack rallying and
 * regrouping, the pounce attack, saving and loading, and the animation its controller picks.
 * Raptors come from spawn(), which fixes each raptor's random seed so runs repeat. Interactions go
 * through TestSupport.interact, and events() counts the entity events broadcast for one raptor and
 * id. Each test builds its own world, so no state carries between tests.
 */
package net.eldavia.bygonecreatures.entity.custom;

import static net.eldavia.bygonecreatures.TestSupport.interact;
import static org.junit.jupiter.api.Assertions.*;

import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

class RaptorEntityTest {
    private static RaptorEntity spawn(StandInSides s, double x, double z) {
        RaptorEntity r = s.spawn(ModEntityTypes.RAPTOR.get(), x, 64, z);
        // Seeding with 3 makes any behaviour that draws on the raptor's random play out the same
        // every run.
        r.m_217043_().m_188584_(3L);
        return r;
    }

    private static GlyptodonEntity prey(StandInSides s, double x, double z) {
        return s.spawn(ModEntityTypes.GLYPTODON.get(), x, 64, z);
    }


    private static String anim(RaptorEntity e, boolean moving) {
        return TestSupport.animation(e, "controller", moving);
    }

    private static long events(StandInSides s, RaptorEntity r, int id) {
        return s.server.entityEvents.stream().filter(v -> v.entity() == r && v.event() == id).count();
    }

    @Test
    void tenMuttonTameTheRaptorTheNinthDoesNot() {
        StandInSides s = TestSupport.world();
        RaptorEntity r = spawn(s, 3.5, 0.5);
        // One piece is used per click: nine failed feeds each broadcast event 6 and no event 7,
        // the tenth tames and broadcasts event 7 once, and the stack of 10 ends empty.
        ItemStack mutton = new ItemStack(Items.f_42658_, 10);
        for (int i = 0; i < 9; i++) assertEquals(InteractionResult.SUCCESS, interact(s.serverPlayer, r, mutton));
        assertFalse(r.m_21824_());
        assertEquals(9, events(s, r, 6));
        assertEquals(0, events(s, r, 7));
        interact(s.serverPlayer, r, mutton);
        assertTrue(r.m_21824_());
        assertTrue(r.m_21830_(s.serverPlayer));
        assertEquals(1, events(s, r, 7));
        assertEquals(0, mutton.m_41613_());
    }

    @Test
    void muttonHealsATamedRaptorBelowFullHealthAndAClickTogglesSitting() {
        StandInSides s = TestSupport.world();
        RaptorEntity r = spawn(s, 3.5, 0.5);
        r.m_21828_(s.serverPlayer);
        ItemStack mutton = new ItemStack(Items.f_42658_, 2);
        // At full health mutton is refused with PASS and the stack is untouched; at 10 health one
        // piece gives 15, a heal of 5.
        r.m_21153_(r.m_21233_());
        assertEquals(InteractionResult.PASS, interact(s.serverPlayer, r, mutton));
        assertEquals(2, mutton.m_41613_());
        r.m_21153_(10F);
        assertEquals(InteractionResult.SUCCESS, interact(s.serverPlayer, r, mutton));
        assertEquals(15F, r.m_21223_());
        assertEquals(1, mutton.m_41613_());

        // An empty-hand click by the owner toggles sitting, and both the raptor's own flag and the
        // inherited one read true.
        assertEquals(InteractionResult.SUCCESS, interact(s.serverPlayer, r, ItemStack.f_41583_));
        assertTrue(r.isSitting());
        assertTrue(r.m_21827_());
        interact(s.serverPlayer, r, ItemStack.f_41583_);
        assertFalse(r.isSitting());
    }

    @Test
    void aBabyFedDodoMeatEatsOnePieceAndAgesOnce() {
        StandInSides s = TestSupport.world();
        RaptorEntity baby = spawn(s, 3.5, 0.5);
        baby.m_6863_(true);
        int age = baby.m_146764_();
        ItemStack meat = new ItemStack(ModItems.DODOMEAT.get(), 2);
        interact(s.serverPlayer, baby, meat);
        assertEquals(1, meat.m_41613_());
        // One click uses one of the two pieces and advances the age by exactly one step computed
        // from the starting age.
        assertEquals(age + AgeableMob.m_216967_(-age) * 20, baby.m_146764_());
    }

    @Test
    void aWildRaptorsNewTargetRalliesIdleWildPackmatesWithin24() {
        StandInSides s = TestSupport.world();
        // near is 20 blocks from lead, inside 24; far is about 47 blocks from lead and about 35
        // from near, beyond both; pet is 2 blocks away but tamed.
        RaptorEntity lead = spawn(s, -20.5, 10.5), near = spawn(s, -0.5, 10.5), far = spawn(s, 15.5, -20.5);
        RaptorEntity pet = spawn(s, -18.5, 10.5);
        pet.m_21828_(s.serverPlayer);
        GlyptodonEntity prey = prey(s, -20.5, 14.5), other = prey(s, -16.5, 16.5);
        // The rally happens within the targeting call itself, so packmates are checked with no
        // tick in between.
        lead.m_6710_(prey);
        assertSame(prey, near.m_5448_(), "20 blocks away");
        assertNull(far.m_5448_(), "beyond the alert radius of lead and packmate");
        assertNull(pet.m_5448_(), "tamed raptors are not rallied");
        lead.m_6710_(other);
        assertSame(prey, near.m_5448_(), "a packmate with a target keeps it");
    }

    @Test
    void pounceLeapsLatchesBitesTwiceWithWeaknessThenRecoversBeforeTheNextLeap() {
        StandInSides s = TestSupport.wideWorld();
        RaptorEntity r = spawn(s, -16.5, -16.5);
        GlyptodonEntity prey = prey(s, -10.5, -16.5);
        s.tick(2);
        r.m_6710_(prey);
        int leapAt = -1, latchAt = -1, detachAt = -1, releapAt = -1;
        float healthAtDetach = 0;
        // Each phase records the first tick it is seen, in the order leap, latch, detach, leap
        // again; the loop ends at the second leap or after 300 ticks.
        for (int t = 0; t < 300 && releapAt < 0; t++) {
            s.tick();
            if (r.isLeaping() && leapAt < 0) leapAt = t;
            // The entity flag f_19794_ being set is taken as the raptor being latched on.
            if (r.f_19794_ && latchAt < 0) latchAt = t;
            if (latchAt >= 0 && !r.f_19794_ && detachAt < 0) { detachAt = t; healthAtDetach = prey.m_21223_(); }
            if (detachAt >= 0 && r.isLeaping()) releapAt = t;
        }
        assertTrue(leapAt >= 0 && leapAt < latchAt && latchAt < detachAt, leapAt + " " + latchAt + " " + detachAt);
        // The prey starts at 40 health, so two bites of 2.5 leave 35 at the moment of detaching.
        assertEquals(40F - 2 * 2.5F, healthAtDetach, "two bites of 2.5 while latched");
        assertTrue(prey.m_21023_(MobEffects.f_19613_), "the bite weakens");
        assertTrue(releapAt - detachAt >= 45, "recover 15 + cooldown 30 goal ticks, got " + (releapAt - detachAt));
    }

    @Test
    void aNewTargetEndsThePounceSoTheRaptorLetsGoAndRunsAtIt() {
        StandInSides s = TestSupport.wideWorld();
        RaptorEntity r = spawn(s, -16.5, -16.5);
        GlyptodonEntity prey = prey(s, -10.5, -16.5), other = prey(s, -10.5, 10.5);
        s.tick(2);
        r.m_6710_(prey);
        // Ticks until latched, at most 200, before switching target; three ticks later the raptor
        // must have let go, and in 20 more it must close over 5 blocks on the new prey.
        for (int t = 0; t < 200 && !r.f_19794_; t++) s.tick();
        assertTrue(r.f_19794_, "latched");
        r.m_6710_(other);
        s.tick(3);
        assertFalse(r.f_19794_, "let go");
        double from = r.m_20270_(other);
        s.tick(20);
        assertTrue(r.m_20270_(other) < from - 5, "runs at the new target");
    }

    @Test
    void wildRaptorsRegroupWhenTheNearestPackmateIsFarther8() {
        StandInSides s = TestSupport.wideWorld();
        // The two raptors start 20 blocks apart along x and must come within 8.5 of each other at
        // some point in 200 ticks.
        RaptorEntity a = spawn(s, -30.5, -30.5), b = spawn(s, -10.5, -30.5);
        double nearest = Double.MAX_VALUE;
        for (int t = 0; t < 200; t++) {
            s.tick();
            nearest = Math.min(nearest, a.m_20270_(b));
        }
        assertTrue(nearest <= 8.5, "came together from 20 blocks, got to " + nearest);
    }

    @Test
    void saveAndLoadKeepSittingAndOwner() {
        StandInSides s = TestSupport.world();
        RaptorEntity r = spawn(s, 3.5, 0.5);
        r.m_21828_(s.serverPlayer);
        interact(s.serverPlayer, r, ItemStack.f_41583_);
        // A fresh raptor loads the tag r saves, so sitting, tame state and owner UUID must all
        // survive the round trip.
        RaptorEntity copy = ModEntityTypes.RAPTOR.get().m_20615_(s.server);
        copy.m_20258_(r.m_20240_(new CompoundTag()));
        assertTrue(copy.isSitting());
        assertTrue(copy.m_21824_());
        assertEquals(s.serverPlayer.m_20148_(), copy.m_21805_());
    }

    @Test
    void controllerPicksTheAnimationForTheState() {
        StandInSides s = TestSupport.world();
        RaptorEntity r = spawn(s, -16.5, -16.5);
        // A tick after each change carries the state to the twin that anim reads; the boolean is
        // the moving flag handed to the controller.
        s.tick();
        RaptorEntity twin = s.twin(r);
        assertEquals("idle", anim(twin, false));
        assertEquals("walk", anim(twin, true));
        r.m_6710_(prey(s, 10.5, 16.5));
        s.tick();
        assertEquals("run", anim(twin, true));
        r.setLeaping(true);
        s.tick();
        assertEquals("leap", anim(twin, false));
        r.m_6710_(null);
        r.setLeaping(false);
        r.setSitting(true);
        s.tick();
        assertEquals("sitting", anim(twin, false));
        // Sitting wins over movement: the controller gives the same animation whether moving is
        // true or false.
        assertEquals("sitting", anim(twin, true));
    }
}
