package net.eldavia.bygonecreatures.entity.client;

import net.minecraft.client.KeyMapping;

/**
 * The mod's key mappings, registered in ModBusEvents.ClientModEvents. The terror bird's reckless
 * peck and the argen's grab read BEAR_CHARGE too. Default keys (GLFW codes) are ones vanilla
 * leaves unbound: V, R, G and Z.
 */
public class KeyMap {
    public static final String CATEGORY = "key.categories.bygonecreatures";

    public static final KeyMapping DIVE_ATTACK = new KeyMapping("key.bygonecreatures.dive_attack", 86, CATEGORY);
    public static final KeyMapping BEAR_ROAR = new KeyMapping("key.bygonecreatures.bear_roar", 82, CATEGORY);
    public static final KeyMapping BEAR_CHARGE = new KeyMapping("key.bygonecreatures.bear_charge", 71, CATEGORY);
    public static final KeyMapping BEAR_POUND = new KeyMapping("key.bygonecreatures.bear_pound", 90, CATEGORY);
}
