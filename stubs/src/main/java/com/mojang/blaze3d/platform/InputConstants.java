// Stand-in for Minecraft 1.20.1's InputConstants, written for this project's build: only the members it calls.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public class InputConstants {
    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;

        Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        /** Display name as the en_us game shows it (GLFW's name for printable keys, else the language entry). */
        public Component m_84875_() {
            int v = value;
            if (type == Type.MOUSE) return Component.m_237113_("Button " + (v + 1));
            if (v >= 48 && v <= 57 || v >= 65 && v <= 90) return Component.m_237113_(String.valueOf((char) v));
            return Component.m_237113_(switch (v) {
                case 32 -> "Space";
                case 340 -> "Left Shift";
                case 341 -> "Left Control";
                case 342 -> "Left Alt";
                case 258 -> "Tab";
                default -> name;
            });
        }
    }

    public enum Type {
        KEYSYM("key.keyboard"), SCANCODE("scancode"), MOUSE("key.mouse");

        private final String prefix;

        Type(String name) {
            this.prefix = name;
        }

        public Key m_84895_(int value) {
            return new Key(prefix + "." + value, this, value);
        }
    }
}
