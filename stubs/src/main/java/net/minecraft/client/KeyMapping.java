// Stand-in for Minecraft 1.20.1's KeyMapping, written for this project's build: only the members it calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;

public class KeyMapping implements Comparable<KeyMapping> {
    private final String f_90813_;
    private final String f_90815_;
    private InputConstants.Key f_90816_;
    boolean f_90817_;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        f_90813_ = name;
        f_90816_ = type.m_84895_(keyCode);
        f_90815_ = category;
    }

    public boolean m_90857_() {
        return f_90817_;
    }

    public String m_90860_() {
        return f_90813_;
    }

    public void m_90848_(InputConstants.Key key) {
        f_90816_ = key;
    }

    public Component m_90863_() {
        return f_90816_.m_84875_();
    }

    public void m_7249_(boolean down) {
        f_90817_ = down;
    }

    public int compareTo(KeyMapping o) {
        // Compares raw category and name strings, unlike Minecraft's fixed category order and
        // translated names.
        int c = f_90815_.compareTo(o.f_90815_);
        return c != 0 ? c : f_90813_.compareTo(o.f_90813_);
    }
}
