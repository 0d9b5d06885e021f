// Stand-in host (not Forge code): a server level and a client level in one process, for this project's build and tests.
package net.minecraftforge.fml.loading;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

// Every server entity gets a client twin (same type and id); after each server tick the twins take the server state.
// The player is a ServerPlayer with a LocalPlayer twin, set as Minecraft's player; the client level is Minecraft's level.
public final class StandInSides {
    private static StandInSides current;

    public final ServerLevel server = newGame();
    public final ClientLevel client = new ClientLevel();
    public final ServerPlayer serverPlayer;
    public final LocalPlayer localPlayer;
    private final Map<Entity, Entity> twins = new IdentityHashMap<>();
    private final Map<Entity, Vec3> sentPositions = new IdentityHashMap<>();
    private int particlesSent, entityEventsSent;

    // Each pair of sides is a new game: seeds and entity ids start over, so a scene repeats whatever ran before it.
    private static ServerLevel newGame() {
        RandomSource.Seeds.restart();
        Entity.restartIds();
        return new ServerLevel();
    }

    // The sides made last; SimpleChannel and PacketDistributor deliver through them.
    public static StandInSides current() { return current; }

    public StandInSides() {
        serverPlayer = new ServerPlayer(server);
        serverPlayer.m_6034_(0.5, 64, 0.5);
        server.m_7967_(serverPlayer);
        localPlayer = new LocalPlayer(client);
        localPlayer.m_20234_(serverPlayer.m_19879_());
        localPlayer.m_20084_(serverPlayer.m_20148_());
        client.m_104630_(localPlayer.m_19879_(), localPlayer);
        twins.put(serverPlayer, localPlayer);
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91074_ = localPlayer;
        mc.f_91073_ = client;
        mc.f_91061_.particles.clear();
        current = this;
        sync();
    }

    // A new entity of the type on the server at the position, with its client twin.
    public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T e = type.m_20615_(server);
        e.m_7678_(x, y, z, 0F, 0F);
        server.m_7967_(e);
        sync();
        return e;
    }

    // The client twin of a server entity (null when it has none).
    @SuppressWarnings("unchecked")
    public <T extends Entity> T twin(T serverEntity) { return (T) twins.get(serverEntity); }

    // One game tick: server level (with LevelTickEvent START/END), twins synced, then the client (ClientTickEvent START/END).
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, server));
        server.tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, server));
        sync();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.START, client));
        client.tickEntities();
        Minecraft.m_91087_().f_91061_.m_107388_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.CLIENT, TickEvent.Phase.END, client));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) tick();
    }

    // A key goes down (KeyMapping counts one click on the press edge) or up; the mod reads it on the next client tick.
    public void press(KeyMapping key, boolean down) {
        key.m_7249_(down);
    }

    // The client level takes the server's blocks and fluids; new server entities get twins at their place; removed ones lose them; synched data,
    // rotations, motion and riding are copied, and each twin but the local player is sent the server position when it changed, as the server
    // sends it, and reaches it over its next three ticks.
    // Entity events the server broadcast are handled by the twins.
    public void sync() {
        server.copyTerrainTo(client); // the client sees the server's blocks, as sent chunks would show them
        // Particles the server sent reach the client when its player is within 32 blocks.
        for (; particlesSent < server.particles.size(); particlesSent++) {
            Level.AddedParticle p = server.particles.get(particlesSent);
            if (serverPlayer.m_20275_(p.x(), p.y(), p.z()) > 32 * 32) continue;
            for (int i = 0; i < Math.max(1, p.count()); i++) client.m_7106_(overNetwork(p.options()), p.x(), p.y(), p.z(), 0, 0, 0);
        }
        List<Entity> all = new ArrayList<>();
        server.m_8583_().forEach(all::add);
        for (Entity e : all) {
            if (twins.containsKey(e) || e.m_213877_()) continue;
            Entity t = e.m_6095_().m_20615_(client);
            if (t == null) continue;
            t.m_20234_(e.m_19879_());
            t.m_20084_(e.m_20148_());
            t.m_7678_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_());
            twins.put(e, t);
            sentPositions.put(e, e.m_20182_());
            client.m_104627_(t.m_19879_(), t);
        }
        twins.entrySet().removeIf(p -> {
            if (!p.getKey().m_213877_()) return false;
            p.getValue().m_146870_();
            sentPositions.remove(p.getKey());
            return true;
        });
        twins.forEach((e, t) -> {
            e.m_20088_().copyTo(t.m_20088_());
            if (t == localPlayer) t.m_6034_(e.m_20185_(), e.m_20186_(), e.m_20189_());
            else if (!e.m_20182_().equals(sentPositions.put(e, e.m_20182_()))) t.m_6453_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_(), 3, false);
            t.m_146922_(e.m_146908_());
            t.m_146926_(e.m_146909_());
            t.m_20256_(e.m_20184_());
            t.m_6853_(e.m_20096_());
            if (e instanceof LivingEntity le && t instanceof LivingEntity lt) {
                lt.f_20883_ = le.f_20883_;
                lt.f_20885_ = le.f_20885_;
            }
            Entity vehicle = e.m_20202_() == null ? null : twins.get(e.m_20202_());
            if (t.m_20202_() != vehicle) {
                t.m_8127_();
                if (vehicle != null) t.m_7998_(vehicle, true);
            }
        });
        for (; entityEventsSent < server.entityEvents.size(); entityEventsSent++) {
            Level.EntityEvent event = server.entityEvents.get(entityEventsSent);
            Entity t = twins.get(event.entity());
            if (t != null) t.m_7822_(event.event());
        }
    }

    // Written and read back through the particle type, as the particles packet does; the stand-in's vanilla types carry no deserializer.
    @SuppressWarnings("unchecked")
    private static <T extends ParticleOptions> ParticleOptions overNetwork(T options) {
        ParticleType<T> type = (ParticleType<T>) options.m_6012_();
        if (type.m_5795_() == null) return options;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        options.m_7711_(buf);
        return type.m_5795_().m_6507_(type, buf);
    }
}
