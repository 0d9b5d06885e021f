// Stand-in for Minecraft 1.20.1's GameEvent, written for this project's build: only the members it calls.
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Two events take their field identifiers as names, unlike vanilla's lowercase event names.
 */
public class GameEvent {
    public static final GameEvent f_157794_ = new GameEvent("block_destroy", 16);
    public static final GameEvent f_157806_ = new GameEvent("f_157806_", 16);
    public static final GameEvent f_157810_ = new GameEvent("f_157810_", 16);
    private final String f_157819_;
    private final int f_157820_;

    public GameEvent(String name, int radius) { this.f_157819_ = name; this.f_157820_ = radius; }

    @Override public String toString() { return "Game Event{ " + f_157819_ + " , " + f_157820_ + "}"; }

    public record Context(@Nullable Entity f_223711_, @Nullable BlockState f_223712_) {
    }
}
