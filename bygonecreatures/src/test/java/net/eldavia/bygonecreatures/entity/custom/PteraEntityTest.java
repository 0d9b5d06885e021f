/*
 * Exercises PteraEntity in worlds built by TestSupport: joining and following a flock, diving for
 * fish, panic delaying a hunt, and followers gliding in step. Each test spawns birds through
 * ptera(), advances the world with tick, and checks either the bird itself or its twin from
 * s.twin. Private state such as leader and huntCooldown is reached through field(), and the
 * private flockSlot method is invoked by reflection.
 */
package net.eldavia.bygonecreatures.entity.custom;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

class PteraEntityTest {
    /**
     * Writes set into the named private field only when it is non-null, then returns the field's
     * value, so passing null just reads and this helper cannot clear a field.
     */
    private static Object field(PteraEntity p, String name, Object set) throws Exception {
        Field f = PteraEntity.class.getDeclaredField(name);
        f.setAccessible(true);
        if (set != null) f.set(p, set);
        return f.get(p);
    }

    private static PteraEntity ptera(StandInSides s, double x, double y, double z) {
        return s.spawn(ModEntityTypes.PTERA.get(), x, y, z);
    }

    /** The pool's sides are open below the ground layer: prey is kept still so it stays in the pool. */
    private static <T extends Mob> T still(T fish) {
        fish.m_21557_(true);
        return fish;
    }

    @Test
    void freeBirdsJoinTheNearestFlockWithRoomFollowItAndLetGoWhenTheLeaderIsGone() throws Exception {
        StandInSides s = TestSupport.world();
        PteraEntity lead = ptera(s, 0, 90, 0);
        List<PteraEntity> flock = new ArrayList<>();
        // The leader plus MAX_FLOCK_SIZE - 2 joined members leaves room for exactly one more, so
        // a, about 14 blocks from the leader, fills it and b, about 42 blocks away, finds the
        // flock full.
        for (int i = 0; i < PteraEntity.MAX_FLOCK_SIZE - 2; i++) {
            flock.add(ptera(s, 4 + i, 90, 6));
            flock.get(i).joinFlock(lead);
        }
        PteraEntity a = ptera(s, 10, 90, -10), b = ptera(s, 30, 90, -30);
        s.tick();
        assertSame(lead, field(a, "leader", null), "13th member joins");
        assertNull(field(b, "leader", null), "a flock of 14 takes nobody else");
        Method slot = PteraEntity.class.getDeclaredMethod("flockSlot");
        slot.setAccessible(true);
        double closest = 99;
        // Both the follower and its slot keep moving, so the closest approach over 200 ticks is
        // kept rather than the last distance; 99 is just a start above any expected value.
        for (int t = 0; t < 200; t++) {
            s.tick();
            closest = Math.min(closest, a.m_20182_().m_82554_((Vec3) slot.invoke(a)));
        }
        assertTrue(Math.hypot(lead.m_20185_(), lead.m_20189_()) > 5, "the leader leads off");
        assertTrue(closest < 3, "the follower flies to its slot behind the leader: " + closest);
        lead.m_146870_();
        // Two ticks after the leader is gone are enough for a to clear its leader field.
        s.tick(2);
        assertNull(field(a, "leader", null));
    }

    @Test
    void diveCatchesAFishHoldsItThenEatsItAndHeals() throws Exception {
        StandInSides s = TestSupport.world();
        PteraEntity p = ptera(s, 16, 78, 0);
        Cod cod = still(s.spawn(EntityType.f_20556_, 16.5, 61, 0.5));
        // Starting at 4 health makes the heal visible, since eating raises it to 8.
        p.m_21153_(4.0F);
        field(p, "huntCooldown", 0); // skips the random 100-399 first wait
        boolean dived = false;
        // The cod sits 17 blocks below the bird; the loop stops on the tick a fish is caught,
        // within 900 ticks, and isDiving is read from the twin, so the dive state must reach it
        // too.
        for (int t = 0; t < 900 && !p.hasFish(); t++) {
            s.tick();
            dived |= s.twin(p).isDiving();
        }
        assertTrue(dived);
        assertTrue(p.hasFish() && s.twin(p).hasFish(), "holds the fish");
        assertTrue(cod.m_213877_());
        s.tick(48);
        assertTrue(p.hasFish());
        assertEquals(4.0F, p.m_21223_());
        s.tick();
        assertFalse(p.hasFish());
        assertEquals(8.0F, p.m_21223_(), "eaten on the 50th tick: heals 4");
    }

    @Test
    void panicHoldsOffTheHuntAndArmoredFishAreNoPrey() throws Exception {
        StandInSides s = TestSupport.world();
        PteraEntity p = ptera(s, 16, 76, 0);
        still(s.spawn(EntityType.f_20556_, 16.5, 61, 0.5));
        field(p, "huntCooldown", 0);
        // The one point of damage is accepted and starts the panic; no hunt after 98 ticks but a
        // hunt by 102 brackets the 100-tick panic.
        assertTrue(p.m_6469_(p.m_269291_().m_269264_(), 1.0F));
        s.tick(98);
        assertFalse(p.isHunting(), "no hunt for 100 ticks of panic");
        s.tick(4);
        assertTrue(p.isHunting());

        // A second world keeps the first bird and cod out of this case, and the cooldown is
        // cleared again so only the prey type can stop q from hunting.
        StandInSides s2 = TestSupport.world();
        PteraEntity q = ptera(s2, 16, 76, 0);
        still(s2.spawn(ModEntityTypes.ARMOREDFISH.get(), 16.5, 61, 0.5));
        field(q, "huntCooldown", 0);
        s2.tick(60);
        assertFalse(q.isHunting());
    }

    @Test
    void followersGlideInStepWithTheirLeader() {
        StandInSides s = TestSupport.world();
        PteraEntity lead = ptera(s, 0, 90, 0), f = ptera(s, 3, 90, 3);
        f.joinFlock(lead);
        int glides = 0;
        // Glide state is compared on every one of 3000 ticks, so a follower that starts or ends a
        // glide even one tick late fails.
        for (int t = 0; t < 3000; t++) {
            s.tick();
            assertEquals(lead.isGliding(), f.isGliding(), "tick " + t);
            if (lead.isGliding()) glides++;
        }
        assertTrue(glides >= 40, "a glide lasts 40 ticks or more");
    }
}
