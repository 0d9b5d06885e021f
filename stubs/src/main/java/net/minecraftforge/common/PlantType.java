// Stand-in for Forge 47's PlantType, written for this project's build: only the members it calls.
package net.minecraftforge.common;

public final class PlantType {
    public static final PlantType PLAINS = new PlantType("plains");
    public static final PlantType DESERT = new PlantType("desert");
    private final String name;

    private PlantType(String name) { this.name = name; }

    public String getName() { return name; }
}
