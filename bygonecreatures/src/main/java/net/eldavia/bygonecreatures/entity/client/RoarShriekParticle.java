/*
 * Draws one shriek ring from a RoarShriekParticleOption. Provider copies the option's delay and
 * yaw into a new particle. After the delay, each tick grows the ring's size and lowers its alpha.
 * Rendering writes nothing before the delay ends, and after it builds one square quad turned by
 * the yaw around the particle's position.
 */
package net.eldavia.bygonecreatures.entity.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.eldavia.bygonecreatures.entity.particle.RoarShriekParticleOption;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A shriek ring: hidden for its delay, then drawn at the bear's head as an upright quad facing
 * the roar's yaw, growing while it fades out.
 */
public class RoarShriekParticle extends TextureSheetParticle {
    /** Ticks the ring stays visible once its delay has run out. */
    public static final int VISIBLE_TICKS = 16;
    private static final float START_SIZE = 0.6F;
    /** Size added per visible tick. */
    private static final float GROWTH = 0.35F;

    private final int delay;
    private final float yaw;

    protected RoarShriekParticle(ClientLevel level, double x, double y, double z, int delay, float yaw, SpriteSet sprites) {
        super(level, x, y, z);
        this.delay = delay;
        this.yaw = yaw;
        // f_107225_ is the delay plus VISIBLE_TICKS, so a delay of 4 gives 20.
        this.f_107225_ = delay + VISIBLE_TICKS;
        this.f_107226_ = 0.0F;
        this.f_107663_ = START_SIZE;
        // Alpha starts at 0 and keeps that value until the first tick whose shown count reaches 0.
        this.f_107230_ = 0.0F;
        this.m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Worked example with delay 4: at f_107224_ 12, shown is 8, so the size becomes 0.6 + 0.35
        // * 8 = 3.4 and alpha becomes 1 - 8/16 = 0.5. At shown 16 alpha reaches 0.
        int shown = this.f_107224_ - this.delay;
        if (shown >= 0) {
            this.f_107663_ = START_SIZE + GROWTH * shown;
            this.f_107230_ = 1.0F - (float) shown / VISIBLE_TICKS;
        }
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        // While the delay runs, the quad is skipped whatever the size and alpha are.
        if (this.f_107224_ < this.delay) return;
        Vec3 cam = camera.m_90583_();
        // Each coordinate comes from Mth.m_14139_ with partialTicks and two stored values, minus
        // the matching component of camera.m_90583_. The corners below are placed around that
        // point.
        float x = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cam.f_82479_);
        float y = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cam.f_82480_);
        float z = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cam.f_82481_);
        // Upright quad turned to the yaw, so it faces the way the bear roared.
        Quaternionf facing = new Quaternionf().rotationY(-this.yaw);
        // The unit corners lie in the XY plane, so turning them about Y keeps the quad upright.
        // Rotating before scaling and adding keeps the turn about the quad's own centre. A size of
        // 3.4 gives a ring 6.8 wide.
        Vector3f[] corners = {new Vector3f(-1, -1, 0), new Vector3f(-1, 1, 0), new Vector3f(1, 1, 0), new Vector3f(1, -1, 0)};
        float size = this.m_5902_(partialTicks);
        for (Vector3f corner : corners) {
            corner.rotate(facing).mul(size).add(x, y, z);
        }
        // Each UV pair matches the corner at the same index, so both arrays must keep the same
        // order.
        float[][] uv = {{this.m_5952_(), this.m_5950_()}, {this.m_5952_(), this.m_5951_()}, {this.m_5970_(), this.m_5951_()}, {this.m_5970_(), this.m_5950_()}};
        int light = this.m_6355_(partialTicks);
        for (int i = 0; i < 4; i++) {
            buffer.m_5483_(corners[i].x(), corners[i].y(), corners[i].z()).m_7421_(uv[i][0], uv[i][1])
                    .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * One Provider holds a single SpriteSet and passes it to every particle it creates.
     */
    public static class Provider implements ParticleProvider<RoarShriekParticleOption> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(RoarShriekParticleOption option, ClientLevel level, double x, double y, double z,
                                double dx, double dy, double dz) {
            // Delay and yaw come from the option, and the position is used as given.
            return new RoarShriekParticle(level, x, y, z, option.getDelay(), option.getYaw(), this.sprites);
        }
    }
}
