// Stand-in for Minecraft 1.20.1's PlayerRenderer, written for this project's build: only the members it calls.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Ignores slim and always gives the Steve texture, where Minecraft uses each player's own skin.
 */
public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(), 0.5F);
    }

    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        return new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
    }
}
