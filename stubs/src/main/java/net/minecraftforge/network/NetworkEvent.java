// Stand-in for Forge 47's NetworkEvent, written for this project's build: only the members it calls.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent extends net.minecraftforge.eventbus.api.Event {
    public static class Context {
        private final ServerPlayer sender;
        private final List<Runnable> work = new ArrayList<>();
        private boolean packetHandled;

        // Stand-in only: sender is the sending ServerPlayer on the server side, null on the client side.
        public Context(ServerPlayer sender) { this.sender = sender; }

        public ServerPlayer getSender() { return sender; }

        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            work.add(() -> { runnable.run(); done.complete(null); });
            return done;
        }

        public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }

        // Stand-in only: the host runs the queued work once the handler returns, as the main thread would.
        public void runWork() {
            while (!work.isEmpty()) work.remove(0).run();
        }
    }
}
