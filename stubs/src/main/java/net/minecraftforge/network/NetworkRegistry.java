// Stand-in for Forge 47's NetworkRegistry, written for this project's build: only the members it calls.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    // Stand-in only: every channel made, for the host and tests to inspect.
    public static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String version = networkProtocolVersion.get();
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version)) throw new IllegalStateException("Channel " + name + " refuses its own version " + version);
        SimpleChannel channel = new SimpleChannel(name);
        CHANNELS.add(channel);
        return channel;
    }
}
