// Stand-in for Forge 47's SubscribeEvent, written for this project's build: only the members it calls.
package net.minecraftforge.eventbus.api;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) @java.lang.annotation.Target(java.lang.annotation.ElementType.METHOD) public @interface SubscribeEvent {
}
