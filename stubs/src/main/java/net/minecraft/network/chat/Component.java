// Stand-in for Minecraft 1.20.1's Component, written for this project's build: only the members it calls.
package net.minecraft.network.chat;

public interface Component {
    /** No language file is loaded: a translatable component reads as its key. */
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

}
