// Stand-in for Minecraft 1.20.1's ClientLevel, written for this project's build: only the members it calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** Stand-in: the client side's level (f_46443_ isClientSide true); the host adds the server entities' twins. */
public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    public void m_104630_(int id, AbstractClientPlayer player) {
        addEntity(id, player);
    }

    public void m_104627_(int id, Entity entity) {
        addEntity(id, entity);
    }

    @Override
    public void m_7106_(net.minecraft.core.particles.ParticleOptions p, double x, double y, double z, double dx, double dy, double dz) {
        super.m_7106_(p, x, y, z, dx, dy, dz);
        net.minecraft.client.Minecraft.m_91087_().f_91061_.m_107370_(p, x, y, z, dx, dy, dz);
    }

    private void addEntity(int id, Entity entity) {
        Entity old = m_6815_(id);
        if (old != null) entities.remove(old);
        entities.add(entity);
    }
}
