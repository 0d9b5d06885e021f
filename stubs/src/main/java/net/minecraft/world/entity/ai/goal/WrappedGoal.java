// Stand-in for Minecraft 1.20.1's WrappedGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

/**
 * Equality here is identity, unlike vanilla, where wrappers of the same goal are equal, so a goal
 * added twice stays twice in a selector's set.
 */
public class WrappedGoal extends Goal {
    private final Goal f_25994_;
    private final int f_25995_;
    private boolean f_25996_;

    public WrappedGoal(int priority, Goal goal) {
        this.f_25995_ = priority;
        this.f_25994_ = goal;
    }

    public boolean m_26002_(WrappedGoal other) {
        return this.m_6767_() && other.m_26012_() < this.m_26012_();
    }

    public boolean m_8036_() {
        return this.f_25994_.m_8036_();
    }

    public boolean m_8045_() {
        return this.f_25994_.m_8045_();
    }

    public boolean m_6767_() {
        return this.f_25994_.m_6767_();
    }

    public void m_8056_() {
        if (!this.f_25996_) {
            this.f_25996_ = true;
            this.f_25994_.m_8056_();
        }
    }

    public void m_8041_() {
        if (this.f_25996_) {
            this.f_25996_ = false;
            this.f_25994_.m_8041_();
        }
    }

    public boolean m_183429_() {
        return this.f_25994_.m_183429_();
    }

    public void m_8037_() {
        this.f_25994_.m_8037_();
    }

    public java.util.EnumSet<Goal.Flag> m_7684_() {
        return this.f_25994_.m_7684_();
    }

    public boolean m_7620_() {
        return this.f_25996_;
    }

    public int m_26012_() {
        return this.f_25995_;
    }

    public Goal m_26015_() {
        return this.f_25994_;
    }
}
