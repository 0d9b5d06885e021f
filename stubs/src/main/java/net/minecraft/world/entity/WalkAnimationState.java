// Stand-in for Minecraft 1.20.1's WalkAnimationState, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float f_267371_;
    private float f_267358_;
    private float f_267406_;

    public void m_267566_(float target, float factor) {
        this.f_267371_ = f_267358_;
        this.f_267358_ += (target - f_267358_) * factor;
        this.f_267406_ += f_267358_;
    }
}
