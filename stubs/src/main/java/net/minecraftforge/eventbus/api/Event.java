// Stand-in for Forge 47's Event, written for this project's build: only the members it calls.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }

}
