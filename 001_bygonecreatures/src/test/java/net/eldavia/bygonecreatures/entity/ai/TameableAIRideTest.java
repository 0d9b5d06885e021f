package net.eldavia.bygonecreatures.entity.ai;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

class TameableAIRideTest {
    /** The goal's speed as the terror bird and the bear register it. */
    private static final double SPEED = 3.0;

    private static GoalSelector goals(Mob mob) throws ReflectiveOperationException {
        Field f = Mob.class.getDeclaredField("f_21345_");
        f.setAccessible(true);
        return (GoalSelector) f.get(mob);
    }

    @Test
    void ownerPressingForwardDrivesTheMobAlongTheLookWhileRideHoldsMovement() throws ReflectiveOperationException {
        TestSupport.boot();
        for (EntityType<? extends TamableAnimal> type : List.of(ModEntityTypes.TERRORBIRD.get(), ModEntityTypes.BEAR.get())) {
            StandInSides sides = TestSupport.world();
            ServerPlayer owner = sides.serverPlayer;
            TamableAnimal mob = sides.spawn(type, 2.5, 64, 0.5);
            mob.m_21828_(owner);
            GoalSelector goals = goals(mob);
            WrappedGoal ride = goals.m_148105_().stream().filter(w -> w.m_26015_() instanceof TameableAIRide).findFirst().orElseThrow();

            // No rider: the goal stays off and leaves the navigation alone.
            mob.m_21573_().m_26519_(-20, 64, 0.5, 1.0);
            sides.tick(2);
            assertFalse(ride.m_7620_(), type + " without rider");
            assertTrue(mob.m_21573_().m_26572_(), type + " keeps its path");

            owner.m_7998_(mob, true);
            owner.m_146922_(0F); // looking toward +z
            owner.f_20902_ = 1F;
            double z = mob.m_20189_();
            sides.tick(2);
            assertTrue(ride.m_7620_(), type + " ridden");
            assertTrue(mob.m_21573_().m_26571_(), type + " path dropped");
            assertEquals(List.of(ride), goals.m_25386_().filter(w -> w.m_7684_().contains(Goal.Flag.MOVE)).toList(), type + " holds MOVE");
            assertEquals(SPEED, mob.m_21566_().m_24999_(), type + " speed");
            assertTrue(mob.m_20189_() > z, type + " went forward");

            // One goal step aims the move control ten blocks along the look: motion (0, 0, speed x attribute).
            mob.m_20256_(Vec3.f_82478_);
            ride.m_8037_();
            mob.m_21566_().m_8126_();
            assertEquals(0.0, mob.m_20184_().f_82479_, 1e-6, type.toString());
            assertEquals(SPEED * 0.2F, mob.m_20184_().f_82481_, 1e-6, type.toString());

            owner.m_8127_();
            sides.tick(2);
            assertFalse(ride.m_7620_(), type + " after dismount");
        }
    }
}
