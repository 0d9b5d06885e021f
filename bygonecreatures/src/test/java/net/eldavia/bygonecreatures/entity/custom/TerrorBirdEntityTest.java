/*
 * Exercises TerrorBirdEntity: taming and healing with beef, sitting and mounting, the ridden leap,
 * the reckless peck sent as a TerrorBirdAbilityPacket, the dash, nest guarding, saving and
 * loading, breeding, and its two animation controllers. The helpers build on each other: tamed()
 * spawns a bird owned by the test player, ridden() mounts it with an empty-hand click, and face()
 * settles it facing +z so later movement along z comes from the ability alone. Entity events and
 * sounds broadcast by the server are counted to check effects without reading private state.
 */
package net.eldavia.bygonecreatures.entity.custom;

import static net.eldavia.bygonecreatures.TestSupport.interact;
import static org.junit.jupiter.api.Assertions.*;

import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.block.ModBlocks;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.client.network.LuggageNetworkHandler;
import net.eldavia.bygonecreatures.entity.client.network.TerrorBirdAbilityPacket;
import net.eldavia.bygonecreatures.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

class TerrorBirdEntityTest {
    private static TerrorBirdEntity spawn(StandInSides s, double x, double z) {
        return s.spawn(ModEntityTypes.TERRORBIRD.get(), x, 64, z);
    }

    private static TerrorBirdEntity tamed(StandInSides s) {
        // Two ticks after taming let the bird settle before the test acts on it.
        TerrorBirdEntity bird = spawn(s, -3.5, -6.5);
        bird.m_21828_(s.serverPlayer);
        s.tick(2);
        return bird;
    }

    /** A tamed bird on the ground, ridden by its owner, facing +z. */
    private static TerrorBirdEntity ridden(StandInSides s) {
        TerrorBirdEntity bird = tamed(s);
        assertEquals(InteractionResult.SUCCESS, interact(s.serverPlayer, bird, ItemStack.f_41583_));
        return face(s, bird);
    }

    /** Lets the riding goal take over, then stills the bird facing +z. */
    private static TerrorBirdEntity face(StandInSides s, TerrorBirdEntity bird) {
        s.tick(2);
        // Both rotations are set to 0F and the motion is cleared, so a bird that turned or drifted
        // while being mounted starts each check at rest facing +z.
        bird.m_146922_(0F);
        bird.f_20883_ = 0F;
        bird.m_20256_(Vec3.f_82478_);
        return bird;
    }

    private static long events(StandInSides s, Entity e, int id) {
        return s.server.entityEvents.stream().filter(v -> v.entity() == e && v.event() == id).count();
    }

    /**
     * Counts across the whole server, not per entity, so a test relying on it keeps a single bird
     * making that sound.
     */
    private static long sounds(StandInSides s, SoundEvent sound) {
        return s.server.sounds.stream().filter(v -> v.sound() == sound).count();
    }

    private static String anim(TerrorBirdEntity e, String controller, boolean moving) {
        return TestSupport.animation(e, controller, moving);
    }

    @Test
    void thirteenRawBeefTameTheBirdTheTwelfthDoesNot() {
        StandInSides s = TestSupport.world();
        TerrorBirdEntity bird = spawn(s, 3.5, 0.5);
        // Thirteen pieces, one per click: twelve failed feeds each broadcast event 6, the
        // thirteenth tames and leaves event 7 as the last event broadcast, and the stack ends
        // empty.
        ItemStack beef = new ItemStack(Items.f_42579_, 13);
        for (int i = 0; i < 12; i++) assertEquals(InteractionResult.SUCCESS, interact(s.serverPlayer, bird, beef));
        assertFalse(bird.m_21824_());
        assertEquals(12, events(s, bird, 6));
        assertEquals(0, events(s, bird, 7));
        interact(s.serverPlayer, bird, beef);
        assertTrue(bird.m_21824_());
        assertTrue(bird.m_21830_(s.serverPlayer));
        assertEquals(7, s.server.entityEvents.get(s.server.entityEvents.size() - 1).event());
        assertEquals(0, beef.m_41613_());
        // One tick lets the taming reach the client side before its particles are searched.
        s.tick();
        assertTrue(s.client.particles.stream().anyMatch(p -> p.options() == ParticleTypes.f_123750_), "its twin shows hearts");
    }

    @Test
    void beefHealsATamedBirdOnlyBelowFullHealth() {
        StandInSides s = TestSupport.world();
        TerrorBirdEntity bird = tamed(s);
        ItemStack beef = new ItemStack(Items.f_42579_, 2);
        // A full-health bird refuses beef with PASS and keeps the stack; at 20 health one piece
        // gives 25, a heal of 5.
        bird.m_21153_(bird.m_21233_());
        assertEquals(InteractionResult.PASS, interact(s.serverPlayer, bird, beef));
        assertEquals(2, beef.m_41613_());
        bird.m_21153_(20F);
        assertEquals(InteractionResult.SUCCESS, interact(s.serverPlayer, bird, beef));
        assertEquals(25F, bird.m_21223_());
        assertEquals(1, beef.m_41613_());
    }

    @Test
    void sneakingTogglesSittingAndOnlyTheOwnerMountsAStandingBird() {
        StandInSides s = TestSupport.world();
        TerrorBirdEntity bird = tamed(s);
        ServerPlayer owner = s.serverPlayer;
        // Sneaking selects the sit toggle while a plain click mounts, so the owner's sneaking flag
        // is switched before each click.
        owner.m_20260_(true);
        assertEquals(InteractionResult.SUCCESS, interact(owner, bird, ItemStack.f_41583_));
        assertTrue(bird.isSitting());
        assertTrue(bird.m_21827_());
        owner.m_20260_(false);
        interact(owner, bird, ItemStack.f_41583_);
        assertNull(owner.m_20202_(), "a sitting bird is not mounted");
        owner.m_20260_(true);
        interact(owner, bird, ItemStack.f_41583_);
        assertFalse(bird.isSitting());
        owner.m_20260_(false);

        // A new player who does not own the bird gets PASS and is not mounted.
        ServerPlayer stranger = new ServerPlayer(s.server);
        assertEquals(InteractionResult.PASS, interact(stranger, bird, ItemStack.f_41583_));
        assertNull(stranger.m_20202_());
        assertEquals(InteractionResult.SUCCESS, interact(owner, bird, ItemStack.f_41583_));
        assertSame(bird, owner.m_20202_());
        assertSame(owner, bird.m_6688_());
    }

    @Test
    void riddenBirdLeapsOnJumpAgainOnlyAfterTheCooldown() {
        StandInSides s = TestSupport.world();
        TerrorBirdEntity bird = ridden(s);
        double z0 = bird.m_20189_();
        // With the rider's jump held, the bird leaps on the next tick: one leap sound, a rise
        // above 64.4 from ground at 64, and a push of more than 0.2 along +z.
        s.serverPlayer.m_6862_(true);
        s.tick();
        assertEquals(1, sounds(s, SoundEvents.f_11979_));
        assertTrue(bird.m_20186_() > 64.4);
        assertTrue(bird.m_20189_() - z0 > 0.2, "forward burst along the facing");
        int gap = 0;
        // Counts ticks until a second leap sound, capped at 60, while jump stays held; exactly 20
        // are expected.
        while (sounds(s, SoundEvents.f_11979_) < 2 && gap < 60) { s.tick(); gap++; }
        assertEquals(20, gap, "LEAP_COOLDOWN ticks between leaps while jump is held");
    }

    @Test
    void recklessPeckPacketStrikesAtAttackTicks15And5AndThenCoolsDown() {
        StandInSides s = TestSupport.world();
        TerrorBirdEntity bird = tamed(s);
        // The packet is ignored while the sender is not riding, so no peck may start yet.
        LuggageNetworkHandler.CHANNEL.sendToServer(new TerrorBirdAbilityPacket());
        assertFalse(bird.isRecklessPecking(), "the sender does not ride the bird");
        assertEquals(InteractionResult.SUCCESS, interact(s.serverPlayer, bird, ItemStack.f_41583_));
        face(s, bird);
        // The prey stands 2.6 blocks ahead along +z, where the pecks land.
        GlyptodonEntity prey = s.spawn(ModEntityTypes.GLYPTODON.get(), bird.m_20185_(), 64, bird.m_20189_() + 2.6);
        LuggageNetworkHandler.CHANNEL.sendToServer(new TerrorBirdAbilityPacket());
        assertTrue(bird.isRecklessPecking());
        // The first strike lands on the fifth tick after the packet, 40 to 35, and the second ten
        // ticks after that, 35 to 30.
        s.tick(4);
        assertEquals(40F, prey.m_21223_());
        s.tick();
        assertEquals(35F, prey.m_21223_());
        assertSame(s.serverPlayer, prey.m_5448_(), "a struck mob turns on the rider");
        // After the first strike the prey targets the rider and may move, so it is put back 2.6
        // blocks ahead and stopped before the second strike.
        prey.m_6034_(bird.m_20185_(), 64, bird.m_20189_() + 2.6);
        prey.m_20256_(Vec3.f_82478_);
        s.tick(9);
        assertEquals(35F, prey.m_21223_());
        s.tick();
        assertEquals(30F, prey.m_21223_());

        // After the two strikes a new packet starts nothing; counting from it, the ability is not
        // ready after 159 ticks and ready after 160, and only then is a packet accepted again.
        LuggageNetworkHandler.CHANNEL.sendToServer(new TerrorBirdAbilityPacket());
        assertFalse(bird.isRecklessPecking());
        s.tick();
        assertFalse(bird.isRecklessReady());
        LuggageNetworkHandler.CHANNEL.sendToServer(new TerrorBirdAbilityPacket());
        assertFalse(bird.isRecklessPecking(), "refused during the cooldown");
        s.tick(158);
        assertFalse(bird.isRecklessReady());
        s.tick();
        assertTrue(bird.isRecklessReady());
        LuggageNetworkHandler.CHANNEL.sendToServer(new TerrorBirdAbilityPacket());
        assertTrue(bird.isRecklessPecking());
    }

    @Test
    void dashNeedsTheOwnerRidingRunsEightTicksAndCoolsDownForty() {
        StandInSides s = TestSupport.world();
        TerrorBirdEntity bird = tamed(s);
        // With no rider the dash call has no effect.
        bird.dash();
        assertFalse(bird.isDashing(), "nobody rides it");
        bird = ridden(s);
        double z0 = bird.m_20189_();
        bird.dash();
        assertTrue(bird.isDashing());
        // The dash lasts 8 ticks, still on after 7 and off after 8, and covers more than 6 blocks,
        // close to the 6.8 that 8 ticks at 0.85 give.
        s.tick(7);
        assertTrue(bird.isDashing());
        assertFalse(bird.isDashReady());
        s.tick();
        assertFalse(bird.isDashing());
        assertTrue(bird.m_20189_() - z0 > 6.0, "about 0.85 blocks a tick along the facing");
        // A dash right after is refused; readiness returns 32 ticks later, 40 ticks after the dash
        // began.
        bird.dash();
        assertFalse(bird.isDashing());
        s.tick(31);
        assertFalse(bird.isDashReady());
        s.tick();
        assertTrue(bird.isDashReady());
        bird.dash();
        assertTrue(bird.isDashing());
    }

    @Test
    void wildBirdGuardsItsNestWalksHomeAndForgetsANestWithoutEggs() {
        StandInSides s = TestSupport.wideWorld();
        // The nest is an egg block at (-30, 64, -30), and the bird's random is seeded with 7 so
        // its wandering repeats.
        BlockPos nest = new BlockPos(-30, 64, -30);
        s.server.m_7731_(nest, ModBlocks.TERRORBIRDEGG.get().m_49966_(), 3);
        TerrorBirdEntity bird = spawn(s, -28.5, -29.5);
        bird.m_217043_().m_188584_(7L);
        bird.setNestPos(nest);
        GlyptodonEntity intruder = s.spawn(ModEntityTypes.GLYPTODON.get(), -22.5, 64, -29.5);
        intruder.m_21557_(true);
        // For 60 ticks the intruder, about 7 blocks from the nest, draws no attack; moved one
        // block closer, it is targeted within 100 ticks.
        s.tick(60);
        assertNull(bird.m_5448_(), "7 blocks from the nest is outside the guard radius");
        intruder.m_6034_(-23.5, 64, -29.5);
        for (int i = 0; i < 100 && bird.m_5448_() == null; i++) s.tick();
        assertSame(intruder, bird.m_5448_());

        // Once the intruder is gone, four ticks are enough to clear the target.
        intruder.m_146870_();
        s.tick(4);
        assertNull(bird.m_5448_());
        // Placed at z 5.5, about 35 blocks from the nest, the bird must walk home; the nearest
        // approach over 400 ticks is kept because it may not stay close.
        bird.m_6034_(-30.5, 64, 5.5);
        double nearest = Double.MAX_VALUE;
        for (int i = 0; i < 400; i++) {
            s.tick();
            nearest = Math.min(nearest, Math.sqrt(bird.m_20238_(Vec3.m_82539_(nest))));
        }
        assertTrue(nearest < 8.5, "walked back from 35 blocks, got to " + nearest);
        assertEquals(nest, bird.getNestPos(), "eggs are still there");

        // After the egg block is replaced, 200 ticks are enough for the bird to drop the nest and
        // for the inherited flag read by m_21536_ to turn false.
        s.server.m_7731_(nest, Blocks.f_50016_.m_49966_(), 3);
        s.tick(200);
        assertNull(bird.getNestPos());
        assertFalse(bird.m_21536_());
    }


    @Test
    void saveAndLoadKeepSittingAndTheNest() {
        StandInSides s = TestSupport.world();
        BlockPos nest = new BlockPos(3, 64, 3);
        TerrorBirdEntity wild = spawn(s, 3.5, 5.5);
        wild.setNestPos(nest);
        // A fresh bird loads the wild bird's saved tag; the nest returns through getNestPos and
        // through two inherited getters, one giving the nest position and the other 18F.
        TerrorBirdEntity copy = ModEntityTypes.TERRORBIRD.get().m_20615_(s.server);
        copy.m_20258_(wild.m_20240_(new CompoundTag()));
        assertEquals(nest, copy.getNestPos());
        assertEquals(nest, copy.m_21534_());
        assertEquals(18F, copy.m_21535_());

        // A sneaking click sits the tamed bird before saving, so the copy must keep sitting, tame
        // state and owner UUID, and carries no nest.
        TerrorBirdEntity pet = tamed(s);
        s.serverPlayer.m_20260_(true);
        interact(s.serverPlayer, pet, ItemStack.f_41583_);
        copy = ModEntityTypes.TERRORBIRD.get().m_20615_(s.server);
        copy.m_20258_(pet.m_20240_(new CompoundTag()));
        assertTrue(copy.isSitting());
        assertTrue(copy.m_21824_());
        assertEquals(s.serverPlayer.m_20148_(), copy.m_21805_());
        assertNull(copy.getNestPos());
    }

    @Test
    void twoBirdsFedGlyptodonMeatBreedABabyThatOneClickFeedsOnePiece() {
        StandInSides s = TestSupport.wideWorld();
        // The adults stand 2 blocks apart, and each click uses one of four pieces, leaving two;
        // 200 ticks give them time to breed.
        TerrorBirdEntity a = spawn(s, -10.5, -12.5), b = spawn(s, -8.5, -12.5);
        ItemStack meat = new ItemStack(ModItems.GLYPTODONMEAT.get(), 4);
        interact(s.serverPlayer, a, meat);
        interact(s.serverPlayer, b, meat);
        assertTrue(a.m_27593_() && b.m_27593_());
        assertEquals(2, meat.m_41613_());
        s.tick(200);
        // The baby is the TerrorBirdEntity that is neither parent and reports itself a baby;
        // orElseThrow fails the test if none was born.
        TerrorBirdEntity baby = (TerrorBirdEntity) s.server.entities.stream()
                .filter(e -> e instanceof TerrorBirdEntity t && t != a && t != b && t.m_6162_()).findFirst().orElseThrow();
        int age = baby.m_146764_();
        // One click uses one piece and advances the age by a single step computed from the
        // starting age.
        interact(s.serverPlayer, baby, meat);
        assertEquals(1, meat.m_41613_());
        assertEquals(age + AgeableMob.m_216967_(-age) * 20, baby.m_146764_(), "aged once");
    }

    @Test
    void controllersPickTheAnimationForTheState() {
        StandInSides s = TestSupport.world();
        TerrorBirdEntity bird = spawn(s, -10.5, -12.5);
        s.tick();
        TerrorBirdEntity twin = s.twin(bird);
        // The peck controller plays nothing until an attack starts.
        assertEquals("idle", anim(twin, "controller", false));
        assertEquals("walk", anim(twin, "controller", true));
        assertNull(anim(twin, "peckController", false));
        bird.setSitting(true);
        s.tick();
        // Sitting only shows while standing still: with moving true the controller still gives
        // walk.
        assertEquals("sit", anim(twin, "controller", false));
        assertEquals("walk", anim(twin, "controller", true));
        bird.setSitting(false);
        // A target makes the bird run, and that state reaches the twin after one tick.
        bird.m_6710_(s.spawn(ModEntityTypes.GLYPTODON.get(), -10.5, 64, 10.5));
        s.tick();
        assertTrue(twin.isRunning());
        assertEquals("run", anim(twin, "controller", true));
        // startAttackAnim on the server bird shows on the twin's peck controller after one tick.
        bird.startAttackAnim();
        s.tick();
        assertEquals("peck", anim(twin, "peckController", false));
    }
}
