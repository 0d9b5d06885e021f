// Stand-in for Minecraft 1.20.1's DefaultAttributes, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> f_22294_ = new HashMap<>();

    static {
        f_22294_.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
        // as vanilla: cod, salmon and tropical fish have AbstractFish's 3 health
        for (EntityType<? extends LivingEntity> fish : java.util.List.of(EntityType.f_20556_, EntityType.f_20519_, EntityType.f_20489_))
            f_22294_.put(fish, net.minecraft.world.entity.animal.AbstractFish.m_27495_().m_22265_());
    }

    // Unlike vanilla, a type without a supplier gets an empty one (the stand-in's agreed rule).
    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        AttributeSupplier s = f_22294_.get(type);
        return s != null ? s : AttributeSupplier.m_22244_().m_22265_();
    }

    public static boolean m_22301_(EntityType<?> type) { return f_22294_.containsKey(type); }

    // stand-in only: EntityAttributeCreationEvent.put writes here
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { f_22294_.put(type, supplier); }
}
