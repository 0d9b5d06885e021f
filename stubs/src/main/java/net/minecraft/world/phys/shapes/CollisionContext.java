// Stand-in for Minecraft 1.20.1's CollisionContext, written for this project's build: only the members it calls.
package net.minecraft.world.phys.shapes;

// stand-in: shapes never depend on who asks, so there is only the empty context
public interface CollisionContext {
    static CollisionContext m_82749_() { return () -> false; }

    boolean m_6226_();
}
