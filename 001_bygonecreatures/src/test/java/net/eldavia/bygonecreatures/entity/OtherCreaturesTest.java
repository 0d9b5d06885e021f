package net.eldavia.bygonecreatures.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.function.Supplier;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.client.*;
import net.eldavia.bygonecreatures.entity.custom.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.fml.loading.StandInSides;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimationController;

class OtherCreaturesTest {

    private record Case(Supplier<? extends EntityType<? extends Mob>> type, Supplier<AttributeSupplier.Builder> attributes,
                        Class<?> renderer, String moving) {}

    @Test
    void otherCreaturesSpawnWithTheirAttributesAndRenderAndAnimate() {
        StandInSides sides = TestSupport.world();
        Case[] cases = {
                new Case(ModEntityTypes.DODO, DodoEntity::setAttributes, DodoRenderer.class, "walk"),
                new Case(ModEntityTypes.GLYPTODON, GlyptodonEntity::setAttributes, GlyptodonRenderer.class, "walk"),
                new Case(ModEntityTypes.DRAGONFLY, DragonflyEntity::setAttributes, DragonflyRenderer.class, "fly"),
                new Case(ModEntityTypes.AUK, AukEntity::createAttributes, AukRenderer.class, "walk"),
                new Case(ModEntityTypes.DIPLOCAULUS, DiplocaulusEntity::createAttributes, DiploRenderer.class, "walk"),
                new Case(ModEntityTypes.MOUSE, MouseEntity::setAttributes, MouseRenderer.class, "walk"),
                new Case(ModEntityTypes.ANOMALOCARIS, AnomaloEntity::setAttributes, AnomalocarisRenderer.class, "swim"),
                new Case(ModEntityTypes.CURLYCOAT, CurlyCoatEntity::setAttributes, CurlyCoatRenderer.class, "walk")};
        int x = -20;
        for (Case c : cases) {
            Mob mob = sides.spawn(c.type().get(), x += 4, 64, -15);
            String name = mob.m_6095_().toString();
            c.attributes().get().m_22265_().values().forEach((attribute, value) ->
                    assertEquals(value, mob.m_21133_(attribute), 1e-6, name + " " + attribute));
            assertEquals(mob.m_21233_(), mob.m_21223_(), name);
            sides.tick();

            Mob twin = sides.twin(mob);
            EntityRenderer<? super Mob> renderer = Minecraft.m_91087_().m_91290_().m_114382_(twin);
            assertInstanceOf(c.renderer(), renderer, name);
            renderer.m_7392_(twin, 0F, 1F, new PoseStack(), new MultiBufferSource() {}, 0xF000F0);
            GeoEntity geo = (GeoEntity) twin;
            assertEquals("idle", animation(geo.getAnimatableInstanceCache().getManagerForId(twin.m_19879_()).getAnimationControllers().get("controller")), name);
            assertEquals(c.moving(), animation(geo.getAnimatableInstanceCache().animate(twin.m_19879_(), true).getAnimationControllers().get("controller")), name);
        }
    }

    private static String animation(AnimationController<?> controller) {
        return controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }
}
