// Stand-in for Minecraft 1.20.1's Fluids, written for this project's build: only the members it calls.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid() {}; // empty
    public static final FlowingFluid f_76192_ = new FlowingFluid() {}; // flowing water
    public static final FlowingFluid f_76193_ = new FlowingFluid() {}; // water
    public static final FlowingFluid f_76194_ = new FlowingFluid() {}; // flowing lava
    public static final FlowingFluid f_76195_ = new FlowingFluid() {}; // lava
}
