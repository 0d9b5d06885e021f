// Stand-in for Forge 47's RegisterKeyMappingsEvent, written for this project's build: only the members it calls.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private static final List<KeyMapping> KEYS = new ArrayList<>();

    public void register(KeyMapping key) {
        KEYS.add(key);
    }

    /** Stand-in only: what got registered, in order. */
    public static List<KeyMapping> keyMappings() {
        return KEYS;
    }
}
