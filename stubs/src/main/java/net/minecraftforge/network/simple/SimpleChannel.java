// Stand-in for Forge 47's SimpleChannel, written for this project's build: only the members it calls.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.StandInSides;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

// Delivers in process: encoded and decoded through a FriendlyByteBuf, handled with the sender (to server) or none (to client).
public class SimpleChannel {
    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    // Stand-in only: a message sent to the client of a server player.
    public record Sent(ServerPlayer player, Object message) {}

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> messages = new TreeMap<>();
    // Stand-in only: what went each way, for tests.
    public final List<Object> sentToServer = new ArrayList<>();
    public final List<Sent> sentToClients = new ArrayList<>();

    // Stand-in only.
    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        messages.put(index, new Message<>(messageType, encoder, decoder, messageConsumer));
    }

    // Stand-in only: the channel name and its message classes by id, in id order.
    public ResourceLocation name() { return name; }

    public Map<Integer, Class<?>> messageTypes() {
        Map<Integer, Class<?>> out = new LinkedHashMap<>();
        messages.forEach((id, m) -> out.put(id, m.type));
        return out;
    }

    public <MSG> void sendToServer(MSG message) {
        sentToServer.add(message);
        StandInSides sides = StandInSides.current();
        handle(message, new NetworkEvent.Context(sides == null ? null : sides.serverPlayer));
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        StandInSides sides = StandInSides.current();
        for (ServerPlayer player : target.players()) {
            sentToClients.add(new Sent(player, message));
            if (sides != null && sides.serverPlayer == player) handle(message, new NetworkEvent.Context(null));
        }
    }

    @SuppressWarnings("unchecked")
    private <MSG> void handle(MSG message, NetworkEvent.Context ctx) {
        Message<MSG> m = (Message<MSG>) messages.values().stream().filter(x -> x.type == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        m.encoder.accept(message, buf);
        MSG decoded = m.decoder.apply(buf);
        m.handler.accept(decoded, () -> ctx);
        ctx.runWork();
    }
}
