/*
 * Checks that the ride goal of a tamed terror bird runs only while its owner rides with forward
 * input, steering the bird along the rider's look and alone holding the move flag, and that it
 * stays idle with no rider or with a stranger riding.
 */
package net.eldavia.bygonecreatures.entity.ai;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

class TameableAIRideTest {
    /**
     * Reads Mob's private goal selector by reflection, because the test needs the wrapped goal to
     * see whether it is running and which flags it holds.
     */
    private static GoalSelector goals(Mob mob) throws ReflectiveOperationException {
        Field f = Mob.class.getDeclaredField("f_21345_");
        f.setAccessible(true);
        return (GoalSelector) f.get(mob);
    }

    @Test
    void onlyTheRidingOwnerPressingForwardDrivesTheMobAlongHisLook() throws ReflectiveOperationException {
        StandInSides sides = TestSupport.world();
        ServerPlayer owner = sides.serverPlayer, stranger = new ServerPlayer(sides.server);
        sides.server.m_7967_(stranger);
        TerrorBirdEntity bird = sides.spawn(ModEntityTypes.TERRORBIRD.get(), 2.5, 64, 0.5);
        bird.m_21828_(owner);
        GoalSelector goals = goals(bird);
        // Fails at once if no TameableAIRide is among the registered goals.
        WrappedGoal ride = goals.m_148105_().stream().filter(w -> w.m_26015_() instanceof TameableAIRide).findFirst().orElseThrow();

        // No rider: the goal stays off and leaves the navigation alone.
        bird.m_21573_().m_26519_(-20, 64, 0.5, 1.0);
        // After two ticks the goal is still off and the path set above toward x -20 is left in
        // place.
        sides.tick(2);
        assertFalse(ride.m_7620_());
        assertTrue(bird.m_21573_().m_26572_());

        // The owner looking toward -x walks it that way; the ride goal holds MOVE.
        owner.m_7998_(bird, true);
        // The yaw together with a forward input of 1 is what the goal reads.
        owner.m_146922_(90F);
        owner.f_20902_ = 1F;
        double x = bird.m_20185_();
        sides.tick(10);
        assertTrue(ride.m_7620_());
        // Once the goal runs, the earlier navigation is given up.
        assertTrue(bird.m_21573_().m_26571_(), "path dropped");
        // Among the running goals only the ride goal holds MOVE, so no other goal steers the bird.
        assertEquals(List.of(ride), goals.m_25386_().filter(w -> w.m_7684_().contains(Goal.Flag.MOVE)).toList());
        // The bird must end more than 1 block further toward -x than it began.
        assertTrue(bird.m_20185_() < x - 1.0, "went along the look");

        // A stranger put on the owner's bird does not move it.
        owner.m_8127_();
        // The owner got off first, so the stranger is the only rider.
        stranger.m_7998_(bird, true);
        stranger.m_146922_(90F);
        stranger.f_20902_ = 1F;
        sides.tick(10); // the owner's ride coasts to a stop
        // Position is taken only after the coasting ticks, so leftover motion is not counted.
        x = bird.m_20185_();
        sides.tick(10);
        assertFalse(ride.m_7620_());
        // Ten more ticks move it less than 0.01 along x.
        assertEquals(x, bird.m_20185_(), 0.01);
    }
}
