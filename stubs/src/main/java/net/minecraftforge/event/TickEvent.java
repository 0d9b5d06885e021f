// Stand-in for Forge 47's TickEvent, written for this project's build: only the members it calls.
package net.minecraftforge.event;

import net.minecraft.world.level.Level;
import net.minecraftforge.fml.LogicalSide;

/**
 * Unlike Forge's TickEvent, this stub keeps no type field, only side and phase.
 */
public class TickEvent extends net.minecraftforge.eventbus.api.Event {
    public enum Phase { START, END }
    public final LogicalSide side;
    public final Phase phase;

    public TickEvent(LogicalSide side, Phase phase) { this.side = side; this.phase = phase; }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(LogicalSide.CLIENT, phase); }
    }

    public static class LevelTickEvent extends TickEvent {
        public final Level level;

        public LevelTickEvent(LogicalSide side, Phase phase, Level level) { super(side, phase); this.level = level; }
    }
}
