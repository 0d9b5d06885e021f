/*
 * Checks in a widened world that six ground creatures, a dragonfly and an anomalocaris each stroll
 * off on their own, that the flyer stays airborne and the swimmer in water, and that two dodos
 * given the held item leave a young dodo in the level.
 */
package net.eldavia.bygonecreatures.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.custom.AnomaloEntity;
import net.eldavia.bygonecreatures.entity.custom.DodoEntity;
import net.eldavia.bygonecreatures.entity.custom.DragonflyEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

class OtherCreaturesTest {

    /**
     * Returns false as soon as any mover is within 1.0 of its start; the two lists pair by index.
     */
    private static boolean allMoved(List<Entity> movers, List<Vec3> starts) {
        for (int i = 0; i < movers.size(); i++) if (movers.get(i).m_20182_().m_82554_(starts.get(i)) <= 1.0) return false;
        return true;
    }

    @Test
    void thePlainCreaturesMoveByThemselvesAndTwoFedDodosBreed() {
        StandInSides s = TestSupport.wideWorld();
        List<Entity> movers = new ArrayList<>();
        int x = -20;
        for (EntityType<?> type : List.of(ModEntityTypes.DODO.get(), ModEntityTypes.GLYPTODON.get(), ModEntityTypes.AUK.get(),
                ModEntityTypes.DIPLOCAULUS.get(), ModEntityTypes.MOUSE.get(), ModEntityTypes.CURLYCOAT.get())) {
            // x rises by 5 before each spawn, so the six sit at x -15, -10, -5, 0, 5 and 10 along
            // z -15, clear of the pool.
            movers.add(s.spawn(type, x += 5, 64, -15));
        }
        DragonflyEntity fly = s.spawn(ModEntityTypes.DRAGONFLY.get(), -10.5, 64, 10.5);
        // (15.5, 61, 0.5) is inside the pool, which spans x 8 to 23, z -8 to 7 and water from y 60
        // to 63.
        AnomaloEntity swimmer = s.spawn(ModEntityTypes.ANOMALOCARIS.get(), 15.5, 61, 0.5);
        movers.add(fly);
        movers.add(swimmer);
        List<Vec3> starts = movers.stream().map(Entity::m_20182_).toList();
        // The two dodos stand 2 apart and are not among the movers.
        DodoEntity a = s.spawn(ModEntityTypes.DODO.get(), -10.5, 64, -5.5), b = s.spawn(ModEntityTypes.DODO.get(), -8.5, 64, -5.5);
        TestSupport.interact(s.serverPlayer, a, Items.f_42405_, 1);
        TestSupport.interact(s.serverPlayer, b, Items.f_42405_, 1);
        // Both must be in the state the item gives before ticking starts.
        assertTrue(a.m_27593_() && b.m_27593_());

        // Each takes its first stroll at its own random time.
        for (int t = 0; t < 2000 && !(allMoved(movers, starts) && t >= 400); t++) s.tick();
        // The loop above runs at least 400 ticks even once all have moved, and stops at 2000 at
        // most.
        assertTrue(allMoved(movers, starts), movers.toString());
        assertTrue(fly.m_20186_() > 64.0 && !fly.m_20096_(), "the dragonfly keeps in the air");
        assertTrue(swimmer.m_20069_(), "the anomalocaris keeps in the water");
        // Passes only if some dodo among the server's entities answers true to m_6162_.
        assertTrue(s.server.entities.stream().anyMatch(e -> e instanceof DodoEntity d && d.m_6162_()));
    }
}
