// Stand-in for Minecraft 1.20.1's OwnableEntity, written for this project's build: only the members it calls.
package net.minecraft.world.entity;

public interface OwnableEntity {
    @javax.annotation.Nullable
    java.util.UUID m_21805_();

    net.minecraft.world.level.EntityGetter m_9236_();

    @javax.annotation.Nullable
    default LivingEntity m_269323_() {
        java.util.UUID uuid = this.m_21805_();
        return uuid == null ? null : this.m_9236_().m_46003_(uuid);
    }
}
