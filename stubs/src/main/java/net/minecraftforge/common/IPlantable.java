// Stand-in for Forge 47's IPlantable, written for this project's build: only the members it calls.
package net.minecraftforge.common;

public interface IPlantable {
}
