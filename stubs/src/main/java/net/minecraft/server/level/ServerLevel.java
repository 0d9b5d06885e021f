// Stand-in for Minecraft 1.20.1's ServerLevel, written for this project's build: only the members it calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    // stand-in: no server, dimension data or chunk source
    public ServerLevel() { super(false); }

    public ServerLevel m_6018_() { return this; }
    public void m_8615_(long time) { setDayTimeInternal(time); }
    public Iterable<Entity> m_8583_() { return new ArrayList<>(entities); }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.m_213877_()) out.add(p);
        return out;
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new AddedParticle(type, x, y, z, dx, dy, dz, count, speed));
        return count;
    }
}
