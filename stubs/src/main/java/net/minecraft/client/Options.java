// Stand-in for Minecraft 1.20.1's Options, written for this project's build: only the members it calls.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", 32, "key.categories.movement");
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", 340, "key.categories.movement");
    public boolean f_92062_;
}
