// Stand-in for Minecraft 1.20.1's WalkAnimationState, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float f_267371_;
    private float f_267358_;
    private float f_267406_;

    public void m_267771_(float speed) { this.f_267358_ = speed; }
    public void m_267566_(float target, float factor) {
        this.f_267371_ = f_267358_;
        this.f_267358_ += (target - f_267358_) * factor;
        this.f_267406_ += f_267358_;
    }
    public float m_267731_() { return f_267358_; }
    public float m_267711_(float partialTick) { return f_267371_ + (f_267358_ - f_267371_) * partialTick; }
    public float m_267756_() { return f_267406_; }
    public float m_267590_(float partialTick) { return f_267406_ - f_267358_ * (1.0F - partialTick); }
    public boolean m_267780_() { return f_267358_ > 1.0E-5F; }
}
