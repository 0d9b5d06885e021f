/*
 * Declares a land creature whose goals, breeding and walk or idle animation all come from
 * GeoWalkingAnimal; it adds only attribute values.
 */
package net.eldavia.bygonecreatures.entity.custom;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class AukEntity extends GeoWalkingAnimal {
    public AukEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from Animal.m_21552_ and overrides f_22276_ with 6.0 and f_22279_ with 0.25.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.25D);
    }
}
