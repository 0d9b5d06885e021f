// Stand-in for Minecraft 1.20.1's AttributeInstance, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.attributes;

// No modifiers: the value is the sanitized base value.
public class AttributeInstance {
    private final Attribute f_22088_;
    private double f_22093_;

    public AttributeInstance(Attribute attribute, double baseValue) { this.f_22088_ = attribute; this.f_22093_ = baseValue; }
    public Attribute m_22099_() { return f_22088_; }
    public double m_22115_() { return f_22093_; }
    public void m_22100_(double value) { this.f_22093_ = value; }
    public double m_22135_() { return f_22088_.m_6740_(f_22093_); }
}
