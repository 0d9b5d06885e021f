// Stand-in for Minecraft 1.20.1's Attribute, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double f_22078_;
    private final String f_22080_;

    protected Attribute(String descriptionId, double defaultValue) { this.f_22080_ = descriptionId; this.f_22078_ = defaultValue; }
    public double m_22082_() { return f_22078_; }
    public String m_22087_() { return f_22080_; }
    public double m_6740_(double value) { return value; }
    @Override public String toString() { return f_22080_; }
}
