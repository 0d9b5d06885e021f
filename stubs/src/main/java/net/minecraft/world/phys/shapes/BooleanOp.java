// Stand-in for Minecraft 1.20.1's BooleanOp, written for this project's build: only the members it calls.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    BooleanOp f_82695_ = (a, b) -> a || b;
    BooleanOp f_82685_ = (a, b) -> b && !a;
    BooleanOp f_82689_ = (a, b) -> a && b;
    BooleanOp f_82683_ = (a, b) -> a && !b;

    boolean m_82701_(boolean a, boolean b);
}
