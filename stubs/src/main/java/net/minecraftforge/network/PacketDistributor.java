// Stand-in for Forge 47's PacketDistributor, written for this project's build: only the members it calls.
package net.minecraftforge.network;

public class PacketDistributor<T> {
    public static final class TargetPoint {}
    public static final class PacketTarget {}
}
