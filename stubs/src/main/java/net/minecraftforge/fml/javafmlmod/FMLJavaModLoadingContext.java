// Stand-in for Forge 47's FMLJavaModLoadingContext, written for this project's build: only the members it calls.
package net.minecraftforge.fml.javafmlmod;

public class FMLJavaModLoadingContext {
}
