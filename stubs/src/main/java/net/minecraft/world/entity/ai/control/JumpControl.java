// Stand-in for Minecraft 1.20.1's JumpControl, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
    private final Mob f_24898_;
    protected boolean f_24897_;

    public JumpControl(Mob mob) {
        this.f_24898_ = mob;
    }

    public void m_24901_() {
        this.f_24897_ = true;
    }

    public void m_8124_() {
        this.f_24898_.m_6862_(this.f_24897_);
        this.f_24897_ = false;
    }
}
