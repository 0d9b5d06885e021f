// Stand-in for Forge 47's PacketDistributor, written for this project's build: only the members it calls.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.StandInSides;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(PacketDistributor::near);

    private final Function<T, List<ServerPlayer>> targets;

    private PacketDistributor(Function<T, List<ServerPlayer>> targets) { this.targets = targets; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(() -> targets.apply(input.get())); }

    // The players of the stand-in host's server level in that dimension, closer than r2 (a radius, as in Forge).
    private static List<ServerPlayer> near(TargetPoint tp) {
        List<ServerPlayer> out = new ArrayList<>();
        StandInSides sides = StandInSides.current();
        // With no current StandInSides, or when its single server level is in another dimension,
        // nobody is reached; Forge instead picks from all the server's players in the target
        // dimension.
        if (sides == null || !Objects.equals(sides.server.m_46472_(), tp.dim)) return out;
        for (ServerPlayer p : sides.server.m_6907_()) {
            double dx = p.m_20185_() - tp.x, dy = p.m_20186_() - tp.y, dz = p.m_20189_() - tp.z;
            if (p != tp.excluded && dx * dx + dy * dy + dz * dz < tp.r2 * tp.r2) out.add(p);
        }
        return out;
    }

    public static final class TargetPoint {
        private final ServerPlayer excluded;
        private final double x, y, z, r2;
        private final ResourceKey<Level> dim;

        public TargetPoint(ServerPlayer excluded, double x, double y, double z, double r2, ResourceKey<Level> dim) {
            this.excluded = excluded; this.x = x; this.y = y; this.z = z; this.r2 = r2; this.dim = dim;
        }

        public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) { this(null, x, y, z, r2, dim); }
    }

    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;

        PacketTarget(Supplier<List<ServerPlayer>> players) { this.players = players; }

        // Stand-in only: the server players this target reaches.
        public List<ServerPlayer> players() { return players.get(); }
    }
}
