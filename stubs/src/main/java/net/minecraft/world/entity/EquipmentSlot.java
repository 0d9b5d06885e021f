// Stand-in for Minecraft 1.20.1's EquipmentSlot, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0), OFFHAND(Type.HAND, 1), FEET(Type.ARMOR, 0), LEGS(Type.ARMOR, 1), CHEST(Type.ARMOR, 2), HEAD(Type.ARMOR, 3);

    private final Type f_20733_;
    private final int f_20734_;

    EquipmentSlot(Type type, int index) { this.f_20733_ = type; this.f_20734_ = index; }
    public Type m_20743_() { return f_20733_; }
    public int m_20749_() { return f_20734_; }

    public enum Type { HAND, ARMOR }
}
