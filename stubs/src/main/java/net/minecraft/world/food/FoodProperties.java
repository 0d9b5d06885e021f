// Stand-in for Minecraft 1.20.1's FoodProperties, written for this project's build: only the members it calls.
package net.minecraft.world.food;

/**
 * Holds only nutrition, saturation and meat flag; vanilla also keeps always-edible, fast-food and
 * effects.
 */
public class FoodProperties {
    private final int f_38723_;
    private final float f_38724_;
    private final boolean f_38725_;

    FoodProperties(int nutrition, float saturation, boolean meat) { this.f_38723_ = nutrition; this.f_38724_ = saturation; this.f_38725_ = meat; }

    public static class Builder {
        private int f_38750_;
        private float f_38751_;
        private boolean f_38752_;

        public Builder m_38760_(int nutrition) { this.f_38750_ = nutrition; return this; }
        public Builder m_38758_(float saturation) { this.f_38751_ = saturation; return this; }
        public Builder m_38757_() { this.f_38752_ = true; return this; }
        public FoodProperties m_38767_() { return new FoodProperties(f_38750_, f_38751_, f_38752_); }
    }
}
