/*
 * Checks two pose listeners on the event bus: one raises a terror bird rider by the bird's body
 * bone offsets, the other tilts any GeckoLib entity about the x axis through its middle by the
 * number in its bg_tilt persistent data. Each check posts the render event with a fresh PoseStack
 * and reads back the last pose matrix, where identity means no change.
 */
package net.eldavia.bygonecreatures.entity.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import net.eldavia.bygonecreatures.TestSupport;
import net.eldavia.bygonecreatures.entity.ModEntityTypes;
import net.eldavia.bygonecreatures.entity.custom.DodoEntity;
import net.eldavia.bygonecreatures.entity.custom.TerrorBirdEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.StandInSides;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.event.GeoRenderEvent;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class PoseHandlerTest {
    @SuppressWarnings("unchecked")
    private static <T extends Entity & GeoAnimatable> GeoEntityRenderer<T> renderer(T entity) {
        // Looks up the renderer registered for the entity; the cast relies on it being a
        // GeoEntityRenderer.
        return (GeoEntityRenderer<T>) Minecraft.m_91087_().m_91290_().m_114382_(entity);
    }

    /**
     * Posts a pre-render event for the local player with a fresh PoseStack, so the returned matrix
     * holds only what listeners added.
     */
    private static Matrix4f riderPose(StandInSides s) {
        PoseStack ps = new PoseStack();
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(s.localPlayer, null, 0, ps, null, 0));
        return ps.m_85850_().m_252922_();
    }

    @Test
    void terrorBirdRiderIsRaisedByTheBodyBoneOffsetsInPixels() {
        StandInSides s = TestSupport.world();
        TerrorBirdEntity bird = s.spawn(ModEntityTypes.TERRORBIRD.get(), 0.5, 64, 0.5);
        s.serverPlayer.m_7998_(bird, true);
        s.tick();
        GeoEntityRenderer<TerrorBirdEntity> renderer = renderer(s.twin(bird));
        // One render of the client copy loads the model's bones and ties the renderer to this
        // bird.
        renderer.m_7392_(s.twin(bird), 0, 0, new PoseStack(), null, 0);
        assertEquals(new Matrix4f(), riderPose(s)); // the blank animations move no bone: no raise
        GeoBone body = renderer.getGeoModel().getBone("bone").orElseThrow(), upper = renderer.getGeoModel().getBone("upperbody").orElseThrow();
        try {
            body.setPosY(8); // as an animation would
            upper.setPosY(4);
            // Offsets are in pixels, sixteenths of a block: 8 plus 4 is 12, and 12 over 16 is 0.75
            // up.
            assertEquals(new Matrix4f().translation(0, 0.75F, 0), riderPose(s));
        } finally {
            // The bones belong to the renderer's model, so their offsets go back to 0 for later
            // renders.
            body.setPosY(0);
            upper.setPosY(0);
        }
    }

    @Test
    void anyGeckoLibEntityTurnsAboutXAroundItsMiddleByItsBgTilt() {
        StandInSides s = TestSupport.world();
        DodoEntity dodo = s.twin(s.spawn(ModEntityTypes.DODO.get(), 0.5, 64, 0.5));
        GeoEntityRenderer<DodoEntity> renderer = renderer(dodo);
        renderer.m_7392_(dodo, 0, 0, new PoseStack(), null, 0);
        // The render leaves the dodo as the renderer's animatable, the entity the tilt listener
        // reads.
        assertSame(dodo, renderer.getAnimatable());
        PoseStack ps = new PoseStack();
        MinecraftForge.EVENT_BUS.post(new GeoRenderEvent.Entity.Pre(renderer, ps, null, null, 0, 0));
        // With no bg_tilt stored, the listener leaves the pose at identity.
        assertEquals(new Matrix4f(), ps.m_85850_().m_252922_());

        dodo.getPersistentData().m_128405_("bg_tilt", 30); // any number type
        MinecraftForge.EVENT_BUS.post(new GeoRenderEvent.Entity.Pre(renderer, ps, null, null, 0, 0));
        Matrix4f pose = ps.m_85850_().m_252922_();
        // The pivot is half the dodo's height above its base.
        float mid = dodo.m_20206_() / 2;
        Vector3f pivot = pose.transformPosition(0, mid, 0, new Vector3f());
        // The middle point maps to itself, so the rotation turns about it.
        assertEquals(0, pivot.distance(0, mid, 0), 1e-5);
        Vector3f up = pose.transformDirection(0, 1, 0, new Vector3f());
        // Up turns 30 degrees toward -z: cos 30 is about 0.866 and sin 30 is 0.5, giving (0,
        // 0.866, -0.5).
        assertEquals(0, up.distance(0, (float) Math.cos(Math.toRadians(30)), -0.5F), 1e-5);
        // The normal matrix carries the up vector to the same place as the pose matrix.
        assertEquals(0, ps.m_85850_().m_252943_().transform(new Vector3f(0, 1, 0)).distance(up), 1e-5);
    }
}
