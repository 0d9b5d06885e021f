/*
 * Checks that the server handlers for the ride packets act only when the sending host player is
 * the creature's controlling passenger and, for the packets whose tests include NOT_OWNER, also
 * its owner. creature builds a fresh world per case and tames the creature to the sender or to a
 * second player. It seats the riders in the order the case needs and asserts that the setup took.
 * onlyOk runs each listed case: it builds the creature, runs prep, sends the packet, then expects
 * the effect only for OK. The shared field sides is replaced by each creature call, and the prep,
 * send and check lambdas read whichever world is current.
 */
package net.eldavia.bygonecreatures.entity.client.network;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Predicate;
import java.util.function.Supplier;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.custom.ArgenEntity;
import net.eldavia.bygonecreatures.entity.custom.BearEntity;
import net.eldavia.bygonecreatures.entity.custom.MouseEntity;
import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;

class NetworkTest {
    /** How the sender (the host player) stands to the creature; only OK may have the packet applied. */
    private enum Case { NOT_RIDING, NOT_CONTROLLING, NOT_OWNER, OK }

    /**
     * Reassigned by each creature call. Lambdas that touch it must run after creature within the
     * same case.
     */
    private static StandInSides sides;

    /** A tamed creature at y, owned by the sender unless NOT_OWNER; another player rides first when NOT_CONTROLLING. */
    private static <T extends TamableAnimal> T creature(Supplier<EntityType<T>> type, double y, Case c) {
        // A fresh world per case keeps a packet applied in an earlier case from satisfying a later
        // check.
        sides = TestSupport.world();
        ServerPlayer sender = sides.serverPlayer, other = new ServerPlayer(sides.server);
        sides.server.m_7967_(other);
        T e = sides.spawn(type.get(), 0.5, y, -10.5);
        e.m_21828_(c == Case.NOT_OWNER ? other : sender);
        // The other player mounts first, so the sender, mounting second, rides without being what
        // m_6688_ returns. The check at the end of this method confirms that for NOT_CONTROLLING.
        if (c == Case.NOT_CONTROLLING) other.m_7998_(e, true);
        if (c != Case.NOT_RIDING) sender.m_7998_(e, true);
        assertEquals(c == Case.NOT_RIDING ? null : e, sender.m_20202_());
        // The sender must be what m_6688_ returns in OK and NOT_OWNER, and must not be in the
        // other two cases.
        assertEquals(c == Case.OK || c == Case.NOT_OWNER, e.m_6688_() == sender, c.name());
        return e;
    }

    /** For each case the handler asks about (plus OK): set up, send the packet, and see whether it took effect. */
    private static <T extends TamableAnimal> void onlyOk(Supplier<EntityType<T>> type, double y, Runnable prep, Runnable send,
            Predicate<T> applied, Case... cases) {
        for (Case c : cases) {
            T e = creature(type, y, c);
            prep.run();
            send.run();
            // applied runs after the send; the argen dive check ticks first, so its effect is read
            // one tick later.
            assertEquals(c == Case.OK, applied.test(e), c.name());
        }
    }

    /**
     * The packet object is built once, when the test calls send, and the same instance is sent in
     * every case.
     */
    private static Runnable send(Object packet) {
        return () -> LuggageNetworkHandler.CHANNEL.sendToServer(packet);
    }

    @Test
    void argenDiveNeedsTheControllingRider() {
        // NOT_OWNER is not listed, so this test does not check ownership for the dive packet.
        onlyOk(ModEntityTypes.ARGEN, 70, () -> {}, send(new ArgenDivePacket(true)), a -> {
            sides.tick();
            return a.isDiving();
        }, Case.NOT_RIDING, Case.NOT_CONTROLLING, Case.OK);
    }

    @Test
    void argenGrabNeedsTheControllingOwner() {
        // prep spawns a mouse below the argen (y 64 against 66). The grab counts as applied when a
        // MouseEntity appears among the argen's m_20197_ list.
        onlyOk(ModEntityTypes.ARGEN, 66, () -> sides.spawn(ModEntityTypes.MOUSE.get(), 0.5, 64, -10.5), send(new ArgenGrabPacket()),
                a -> a.m_20197_().stream().anyMatch(p -> p instanceof MouseEntity), Case.NOT_RIDING, Case.NOT_CONTROLLING, Case.NOT_OWNER, Case.OK);
    }

    @Test
    void terrorBirdPeckNeedsTheControllingOwner() {
        onlyOk(ModEntityTypes.TERRORBIRD, 64, () -> {}, send(new TerrorBirdAbilityPacket()), TerrorBirdEntity::isRecklessPecking,
                Case.NOT_RIDING, Case.NOT_CONTROLLING, Case.NOT_OWNER, Case.OK);
    }

    @Test
    void bearAbilityNeedsTheControllingOwnerAndKeepsItsFields() {
        // The roar counts as applied if the roar tick is positive right after the send, without a
        // tick.
        onlyOk(ModEntityTypes.BEAR, 64, () -> {}, send(new BearAbilityPacket(BearAbilityPacket.ROAR, true)), b -> b.getRoarTick() > 0,
                Case.NOT_RIDING, Case.NOT_CONTROLLING, Case.NOT_OWNER, Case.OK);
        // After the loop, a fresh owned and ridden bear checks the packet's two fields.
        BearEntity bear = creature(ModEntityTypes.BEAR, 64, Case.OK);
        LuggageNetworkHandler.CHANNEL.sendToServer(new BearAbilityPacket(BearAbilityPacket.ROAR, false)); // roar acts on press only
        assertEquals(0, bear.getRoarTick());
        // The tick separates the release packet from the pound press.
        sides.tick();
        LuggageNetworkHandler.CHANNEL.sendToServer(new BearAbilityPacket(BearAbilityPacket.POUND, true));
        // The pound press starts only the pound, so the id field selects the ability and held true
        // is what starts it.
        assertTrue(bear.getPoundTick() > 0 && bear.getRoarTick() == 0);
    }
}
