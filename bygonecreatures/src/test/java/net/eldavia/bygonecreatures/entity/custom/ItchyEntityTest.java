/*
 * Checks the ichthyosaur mob: bucket pickup and release with its stored data, feeding it a gilded
 * steak, which entities count as prey, grabbing and biting held prey, how held prey is drawn,
 * turning passive after a kill across save and load, leaping at a low ptera, and pod leading with
 * a mate following a leap. Tests read or overwrite private state through the reflective field
 * helper, for example to block idle leaps. Drawing is checked by posting a pre-render event to the
 * Forge event bus.
 */
package net.eldavia.bygonecreatures.entity.custom;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import java.lang.reflect.Field;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MobBucketItem;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.StandInSides;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ItchyEntityTest {
    private static ItchyEntity ich(StandInSides s, double x, double y, double z) {
        return s.spawn(ModEntityTypes.ICHTHYOSAUR.get(), x, y, z);
    }

    /** The pool's sides are open below the ground layer: prey is kept still so it stays put. */
    private static <T extends Mob> T still(T mob) {
        // The same mob is returned, so a spawn call can be wrapped in still(...) directly.
        mob.m_21557_(true);
        return mob;
    }

    private static Object field(ItchyEntity e, String name, Object set) throws Exception {
        // getDeclaredField sees only fields declared in ItchyEntity itself, and it throws
        // NoSuchFieldException for any other name.
        Field f = ItchyEntity.class.getDeclaredField(name);
        f.setAccessible(true);
        // A null set means read only, so this helper cannot store null. The value after any set is
        // returned.
        if (set != null) f.set(e, set);
        return f.get(e);
    }

    /** Up vector of the pose after the held-prey handler saw a render of the entity. */
    private static Vector3f drawnUp(Entity e) {
        PoseStack pose = new PoseStack();
        // Posts a pre-render event with a fresh pose stack and nulls for the other objects, so any
        // change to the pose comes from listeners alone. The cast means that only a Drowned may be
        // passed in.
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>((Drowned) e, null, 0, pose, null, 0));
        // Turns the unit up vector by the final pose matrix: y 1 means upright, and y 0 means
        // turned a quarter onto its side.
        return pose.m_85850_().m_252922_().transformDirection(new Vector3f(0, 1, 0));
    }

    @Test
    void bucketStoresItchyDataAndReleasesTheSameIchthyosaur() {
        StandInSides s = TestSupport.world();
        ItchyEntity ich = ich(s, 16, 61, 0);
        ich.m_21153_(30.0F);
        ich.m_6593_(Component.m_237113_("Nessie"));
        assertTrue(TestSupport.interact(s.serverPlayer, ich, new ItemStack(Items.f_42447_)).m_19077_());
        assertTrue(ich.m_213877_());
        // The server keeps a list of the sounds played, so the pickup sound can be found in it.
        assertTrue(s.server.sounds.stream().anyMatch(p -> p.sound() == SoundEvents.f_11782_), "the pickup sound");
        ItemStack bucket = s.serverPlayer.m_21205_();
        assertSame(ModItems.ITCHBUCKET.get(), bucket.m_41720_());
        // Health is kept in the bucket's item tag under an ItchyData compound. 30 is the value set
        // above.
        assertEquals(30.0F, bucket.m_41783_().m_128469_("ItchyData").m_128457_("Health"));
        ((MobBucketItem) bucket.m_41720_()).m_142131_(s.serverPlayer, s.server, bucket, new BlockPos(12, 61, 2));
        ItchyEntity back = (ItchyEntity) s.server.entities.stream().filter(e -> e instanceof ItchyEntity && e.m_6084_()).findFirst().orElseThrow();
        assertEquals(30.0F, back.m_21223_());
        assertEquals("Nessie", back.m_7770_().getString());
        // A bucket-released mob must not despawn even when the despawn check is given the large
        // value 1.0E6.
        assertTrue(back.m_27487_() && !back.m_6785_(1.0E6), "from a bucket: never despawns");
    }

    @Test
    void gildedProtoSteakDropsAnEmbryoCore() {
        StandInSides s = TestSupport.world();
        ItchyEntity ich = ich(s, 16, 61, 0);
        ItemStack steak = new ItemStack(ModItems.GILDEDPROTOSTEAK.get(), 2);
        assertEquals(InteractionResult.SUCCESS, TestSupport.interact(s.serverPlayer, ich, steak));
        // Two steaks are given and one is left, so one feeding uses exactly one.
        assertEquals(1, steak.m_41613_());
        // The embryo core must appear as an item entity in the world.
        assertTrue(s.server.entities.stream().anyMatch(e -> e instanceof ItemEntity item && item.m_32055_().m_41720_() == ModItems.EMBRYOCORE.get()));
    }

    @Test
    void preyIsSmallSwimmingFishOrALowFlyingPtera() {
        StandInSides s = TestSupport.world();
        assertTrue(ItchyEntity.isPrey(s.spawn(EntityType.f_20556_, 16, 61, 0)));
        assertTrue(ItchyEntity.isPrey(s.spawn(EntityType.f_20562_, 12, 61, 0)), "drowned");
        assertFalse(ItchyEntity.isPrey(s.spawn(EntityType.f_20556_, 0, 64, 0)), "out of the water");
        assertFalse(ItchyEntity.isPrey(s.spawn(ModEntityTypes.ARMOREDFISH.get(), 16, 61, 4)), "shelled");
        assertFalse(ItchyEntity.isPrey(s.serverPlayer));
        // water top at y 63: a ptera 8 blocks above it is in reach, 8.5 is not
        assertTrue(ItchyEntity.isPrey(s.spawn(ModEntityTypes.PTERA.get(), 16, 72, 0)));
        assertFalse(ItchyEntity.isPrey(s.spawn(ModEntityTypes.PTERA.get(), 16, 72.5, 0)));
    }

    @Test
    void grabsPreyBitesItRollsItWhenDrawnThenTurnsPassiveAcrossSaveAndLoad() {
        StandInSides s = TestSupport.world();
        ItchyEntity ich = ich(s, 16, 61, 0);
        // The prey is placed one block from the ichthyosaur and kept still, so the grab can happen
        // within the 300-tick limit.
        Drowned prey = still(s.spawn(EntityType.f_20562_, 16, 61, 1));
        // Being held in the jaws shows as the prey riding the ichthyosaur.
        for (int t = 0; t < 300 && prey.m_20202_() != ich; t++) s.tick();
        assertSame(ich, prey.m_20202_(), "held in the jaws");
        float health = prey.m_21223_();
        // There is no damage 12 ticks after the grab tick. The 13th tick brings the first bite of
        // 4, which is 14 ticks when the grab tick is counted as the first.
        s.tick(12);
        assertEquals(health, prey.m_21223_());
        s.tick();
        assertEquals(health - 4, prey.m_21223_(), "first bite 14 ticks after the grab");
        // The twin of the prey rides the twin of the ichthyosaur, so the hold is also seen on the
        // other side.
        assertSame(s.twin(ich), s.twin(prey).m_20202_());
        // The held prey's up vector has y 0, on its side, while a Drowned that nobody holds keeps
        // y 1.
        assertEquals(0, drawnUp(s.twin(prey)).y, 1e-5, "tall prey drawn on its side");
        assertEquals(1, drawnUp(s.spawn(EntityType.f_20562_, 12, 61, 4)).y, 1e-5, "not held: upright");

        // With health 1, the next bite of 4 kills.
        prey.m_21153_(1.0F);
        s.tick(26);
        assertFalse(prey.m_6084_(), "the next bite 26 ticks later kills it");
        // One more tick after the death lets the ichthyosaur let go of the body.
        s.tick();
        assertTrue(ich.m_20197_().isEmpty(), "let go");
        Cod cod = still(s.spawn(EntityType.f_20556_, 12, 61, 0));
        // A fresh ichthyosaur returns true for the same cod (last line), so false here comes from
        // the passive state left by the kill.
        assertFalse(ich.m_6779_(cod), "passive after letting go");
        ItchyEntity loaded = ModEntityTypes.ICHTHYOSAUR.get().m_20615_(s.server);
        // Saves ich to a new tag and loads it into a fresh entity. The check must stay false, so
        // PassiveFor has to carry across.
        loaded.m_20258_(ich.m_20240_(new CompoundTag()));
        assertFalse(loaded.m_6779_(cod), "PassiveFor is saved");
        assertTrue(ModEntityTypes.ICHTHYOSAUR.get().m_20615_(s.server).m_6779_(cod));
    }

    @Test
    void leapsAtALowPteraAndCatchesIt() throws Exception {
        StandInSides s = TestSupport.world();
        ItchyEntity ich = ich(s, 16, 62, 0);
        field(ich, "leapCooldown", 100000); // no idle leap out of the small pool before the strike
        // At y 66.5 the ptera is 3.5 above the water top at 63, inside the 8-block reach, and kept
        // still over the pool.
        PteraEntity bird = still(s.spawn(ModEntityTypes.PTERA.get(), 17, 66.5, 0));
        boolean leapt = false;
        for (int t = 0; t < 400 && bird.m_20202_() != ich; t++) {
            s.tick();
            // A leap counts only if it is seen while above y 64, clear of the water. The |= keeps
            // it true once seen.
            leapt |= ich.isLeaping() && ich.m_20186_() > 64;
        }
        assertTrue(leapt);
        assertSame(ich, bird.m_20202_());
    }

    @Test
    void podMatesFormAPodAndFollowALeapOutOfTheWater() throws Exception {
        StandInSides s = TestSupport.world();
        ItchyEntity a = ich(s, 14, 62, 0), b = ich(s, 18, 62, 0);
        // Seeded, so the mate's swimming can't leave it too deep to leap in time.
        a.m_217043_().m_188584_(1L);
        b.m_217043_().m_188584_(2L);
        // b cannot start a leap of its own, so any leap by b must be following a.
        field(b, "leapCooldown", 100000);
        s.tick();
        // The XOR requires that exactly one of the two has the other as its pod leader.
        assertTrue(field(a, "podLeader", null) == b ^ field(b, "podLeader", null) == a, "one leads, one follows");
        // A zero cooldown lets a leap by itself within the 20 ticks given.
        field(a, "leapCooldown", 0);
        for (int t = 0; t < 20 && !a.isLeaping(); t++) s.tick();
        // An upward speed above 0.5 blocks a tick shows a leap up out of the water.
        assertTrue(a.isLeaping() && a.m_20184_().f_82480_ > 0.5, "leaps up out of the water");
        // pendingLeap holds the ticks left before b follows, and 2 to 11 is the accepted range.
        int pending = (int) field(b, "pendingLeap", null);
        assertTrue(pending >= 2 && pending <= 11, "the mate follows 3 to 11 ticks later: " + pending);
        // The 8 ticks beyond the pending count give slack before b must be leaping.
        s.tick(pending + 8);
        assertTrue(b.isLeaping());
    }
}
