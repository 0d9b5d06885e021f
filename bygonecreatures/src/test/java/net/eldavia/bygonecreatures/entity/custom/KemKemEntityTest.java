/*
 * Checks KemKemEntity: bucket pickup and release with its stored data, night vision for a player
 * swimming near it, killing a schooling fish followed by a hunt delay that survives save and load,
 * and a bite doubled against arthropods. Each test spawns it at 16, 61, 0 in the pool and drives
 * the world by ticking.
 */
package net.eldavia.bygonecreatures.entity.custom;

import static org.junit.jupiter.api.Assertions.*;

import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.animal.Cod;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MobBucketItem;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

class KemKemEntityTest {
    private static KemKemEntity kem(StandInSides s) {
        return s.spawn(ModEntityTypes.KEMKEM.get(), 16, 61, 0);
    }

    /** The pool's sides are open below the ground layer: prey is kept still so it stays put. */
    private static Cod cod(StandInSides s, double z) {
        // The cod shares x 16 and y 61 with the kem, so only z sets the gap between them.
        Cod cod = s.spawn(EntityType.f_20556_, 16, 61, z);
        // Keeping the cod still holds it in place, since the pool's sides are open below the
        // ground layer.
        cod.m_21557_(true);
        return cod;
    }

    @Test
    void bucketStoresItchyDataAndReleasesIt() {
        StandInSides s = TestSupport.world();
        KemKemEntity kem = kem(s);
        kem.m_21153_(20.0F);
        assertTrue(TestSupport.interact(s.serverPlayer, kem, new ItemStack(Items.f_42447_)).m_19077_());
        assertTrue(kem.m_213877_());
        assertTrue(s.server.sounds.stream().anyMatch(p -> p.sound() == SoundEvents.f_11782_), "the pickup sound");
        ItemStack bucket = s.serverPlayer.m_21205_();
        assertSame(ModItems.KEMBUCKET.get(), bucket.m_41720_());
        // The bucket stores health under the ItchyData key here too, the same key the ichthyosaur
        // bucket uses.
        assertEquals(20.0F, bucket.m_41783_().m_128469_("ItchyData").m_128457_("Health"));
        ((MobBucketItem) bucket.m_41720_()).m_142131_(s.serverPlayer, s.server, bucket, new BlockPos(12, 61, 2));
        KemKemEntity back = (KemKemEntity) s.server.entities.stream().filter(e -> e instanceof KemKemEntity && e.m_6084_()).findFirst().orElseThrow();
        assertEquals(20.0F, back.m_21223_());
        assertTrue(back.m_27487_() && !back.m_6785_(1.0E6));
    }

    @Test
    void swimmingWithAPlayerGivesItNightVision() {
        StandInSides s = TestSupport.world();
        kem(s);
        s.serverPlayer.m_6034_(16, 61, 4);
        // 200 ticks near the kem without swimming must give no effect. After the swimming flag is
        // set, 200 more ticks must give it.
        s.tick(200);
        assertFalse(s.serverPlayer.m_21023_(MobEffects.f_19611_), "not swimming: nothing");
        s.serverPlayer.m_20282_(true);
        s.tick(200);
        assertTrue(s.serverPlayer.m_21023_(MobEffects.f_19611_));
    }

    @Test
    void killsASchoolingFishThenWaitsOutItsHuntDelayAcrossSaveAndLoad() {
        StandInSides s = TestSupport.world();
        KemKemEntity kem = kem(s);
        Cod first = cod(s, 1.5);
        // The cod is 1.5 blocks away along z, and the kem has up to 400 ticks to kill it.
        for (int t = 0; t < 400 && first.m_6084_(); t++) s.tick();
        assertFalse(first.m_6084_());
        // A delay of 5996 to 6000 means it was set to 6000 at the kill, with a few ticks of
        // countdown allowed for since.
        assertTrue(kem.getHuntDelay() > 6000 - 5 && kem.getHuntDelay() <= 6000, "delay " + kem.getHuntDelay());
        Cod next = cod(s, 1.5);
        s.tick(200);
        // 200 ticks later the delay is still running, so the new cod is left alive and is not the
        // target.
        assertTrue(next.m_6084_() && kem.m_5448_() != next, "no new fish during the delay");
        // The flag set here must read back true from the loaded copy, together with the same hunt
        // delay.
        kem.m_27497_(true);
        KemKemEntity loaded = ModEntityTypes.KEMKEM.get().m_20615_(s.server);
        loaded.m_20258_(kem.m_20240_(new CompoundTag()));
        assertEquals(kem.getHuntDelay(), loaded.getHuntDelay());
        assertTrue(loaded.m_27487_());
    }

    @Test
    void biteIsDoubledOnArthropods() {
        StandInSides s = TestSupport.world();
        KemKemEntity kem = kem(s);
        Pig plain = new Pig(EntityType.f_20510_, s.server);
        // This anonymous Pig reports the arthropod mob type, so the mob type is the only
        // difference from the plain pig.
        Pig bug = new Pig(EntityType.f_20510_, s.server) {
            @Override
            public MobType m_6336_() {
                return MobType.f_21642_;
            }
        };
        float full = plain.m_21223_();
        // Both attacks must land. The plain pig loses 4 and the arthropod 8, twice as much.
        assertTrue(kem.m_7327_(plain) && kem.m_7327_(bug));
        assertEquals(full - 4, plain.m_21223_());
        assertEquals(full - 8, bug.m_21223_());
    }
}
