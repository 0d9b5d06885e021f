// Stand-in for Forge 47's RegisterGuiOverlaysEvent, written for this project's build: only the members it calls.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    /** Stand-in only: one registration; above is the overlay it was placed above, id as the mod gave it. */
    public record Overlay(ResourceLocation above, String id, IGuiOverlay overlay) {}
    private static final List<Overlay> OVERLAYS = new ArrayList<>();

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        OVERLAYS.add(new Overlay(other, id, overlay));
    }

    /** Stand-in only: what got registered, in order. */
    public static List<Overlay> overlays() {
        return OVERLAYS;
    }
}
