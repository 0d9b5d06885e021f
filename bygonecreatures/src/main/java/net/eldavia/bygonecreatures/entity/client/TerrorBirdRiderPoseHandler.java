/*
 * Before each player render, when the player's m_20202_ entity is a TerrorBirdEntity drawn by a
 * GeoEntityRenderer, raises the player's pose stack by the summed Y positions of that model's
 * "bone" and "upperbody" bones.
 */
package net.eldavia.bygonecreatures.entity.client;

import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Handles rider pose adjustments for the Terror Bird.
 */
@Mod.EventBusSubscriber(modid = "bygonecreatures", value = Dist.CLIENT)
public class TerrorBirdRiderPoseHandler {

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        Entity mount = player.m_20202_();

        if (!(mount instanceof TerrorBirdEntity bird)) return;

        EntityRenderer<?> renderer = Minecraft.m_91087_().m_91290_().m_114382_(bird);

        if (renderer instanceof GeoEntityRenderer<?> geoRenderer) {

            // An array lets both lambdas add to one total, which a plain local variable could not.
            float[] y = {0};

            // Get both bone offsets safely
            geoRenderer.getGeoModel().getBone("bone").ifPresent(bone -> {
                y[0] += bone.getPosY();
            });

            geoRenderer.getGeoModel().getBone("upperbody").ifPresent(bone -> {
                y[0] += bone.getPosY();
            });

            // The sum is divided by 16 before translating, so a sum of 8 lifts the player by 0.5.
            // A zero sum, as when neither bone exists, skips the translation.
            if (y[0] != 0) {
                // Translate the player renderer upward
                event.getPoseStack().m_85837_(0.0, y[0] / 16.0, 0.0);
            }
        }
    }
}
