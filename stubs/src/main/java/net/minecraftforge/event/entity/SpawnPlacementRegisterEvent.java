// Stand-in for Forge 47's SpawnPlacementRegisterEvent, written for this project's build: only the members it calls.
package net.minecraftforge.event.entity;

public class SpawnPlacementRegisterEvent extends net.minecraftforge.eventbus.api.Event implements net.minecraftforge.fml.event.IModBusEvent {
    public enum Operation { AND, OR, REPLACE }
}
