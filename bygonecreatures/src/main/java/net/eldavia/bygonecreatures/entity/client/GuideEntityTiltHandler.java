/*
 * Tilts a GeckoLib entity just before it is drawn when its persistent data holds a bg_tilt value
 * in degrees, turning it about an X axis through its vertical centre.
 */
package net.eldavia.bygonecreatures.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

import software.bernie.geckolib.event.GeoRenderEvent;

@Mod.EventBusSubscriber(modid = "bygonecreatures", value = Dist.CLIENT)
public class GuideEntityTiltHandler {

    public static final String TILT_KEY = "bg_tilt";

    @SubscribeEvent
    public static void onGeoEntityPre(GeoRenderEvent.Entity.Pre event) {
        Entity entity = event.getEntity();
        CompoundTag data = entity.getPersistentData();
        // Entities whose persistent data fails this check for TILT_KEY are drawn untouched.
        if (!data.m_128425_(TILT_KEY, 99)) return;

        float tilt = data.m_128457_(TILT_KEY);
        // Degrees to radians with the sign flipped, so a stored 30 gives about -0.524.
        float tiltRad = -tilt * 0.017453292f;

        // Rotate around the entity's vertical centre, in view space
        PoseStack poseStack = event.getPoseStack();
        PoseStack.Pose pose = poseStack.m_85850_();
        // The local point half the entity's height up, carried by the current matrix into the
        // space mulLocal works in; a height of 2 uses local y 1.
        Vector3f pivot = pose.m_252922_().transformPosition(0, entity.m_20206_() * 0.5f, 0, new Vector3f());
        pose.m_252922_().mulLocal(new Matrix4f()
                .translate(pivot)
                .rotateX(tiltRad)
                .translate(-pivot.x, -pivot.y, -pivot.z));
        // The 3x3 matrix gets only the rotation, since it cannot hold the pivot translation.
        pose.m_252943_().mulLocal(new Matrix3f().rotateX(tiltRad));
    }
}
