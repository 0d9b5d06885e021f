// Stand-in for GeckoLib 4's GeoRenderEvent, written for this project's build: only the members it calls.
package software.bernie.geckolib.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraftforge.eventbus.api.Event;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public interface GeoRenderEvent {
    abstract class Entity extends Event implements GeoRenderEvent {
        private final GeoEntityRenderer<?> renderer;

        public Entity(GeoEntityRenderer<?> renderer) {
            this.renderer = renderer;
        }

        public net.minecraft.world.entity.Entity getEntity() {
            return renderer.getAnimatable();
        }

        /** Cancelable: cancelling skips the model's frame. */
        public static class Pre extends Entity {
            private final PoseStack poseStack;
            private final float partialTick;

            /**
             * The model, buffer source and packed light are accepted but dropped, so unlike
             * GeckoLib's event a listener cannot read them.
             */
            public Pre(GeoEntityRenderer<?> renderer, PoseStack poseStack, BakedGeoModel model, MultiBufferSource bufferSource, float partialTick, int packedLight) {
                super(renderer);
                this.poseStack = poseStack;
                this.partialTick = partialTick;
            }

            public PoseStack getPoseStack() { return poseStack; }
            public float getPartialTick() { return partialTick; }
        }
    }
}
