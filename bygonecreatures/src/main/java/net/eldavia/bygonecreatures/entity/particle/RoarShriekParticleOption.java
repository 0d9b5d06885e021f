/*
 * Carries the two settings of a roar shriek particle, an integer delay and a float yaw, and
 * converts them to and from three forms. The forms are a Codec record with fields "delay" and
 * "yaw", a text form of the particle id followed by both values separated by spaces, and a network
 * buffer. Every writer puts delay before yaw, and every reader expects that order.
 */
package net.eldavia.bygonecreatures.entity.particle;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.eldavia.bygonecreatures.entity.ModParticleTypes;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

/** One shriek ring of a bear's roar: shown after delay ticks, facing yaw (radians). */
public class RoarShriekParticleOption implements ParticleOptions {
    /**
     * Field order in group matches the constructor's parameter order, which apply relies on to
     * rebuild the object.
     */
    public static final Codec<RoarShriekParticleOption> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("delay").forGetter(RoarShriekParticleOption::getDelay),
            Codec.FLOAT.fieldOf("yaw").forGetter(RoarShriekParticleOption::getYaw)
    ).apply(instance, RoarShriekParticleOption::new));

    @SuppressWarnings("deprecation")
    public static final ParticleOptions.Deserializer<RoarShriekParticleOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public RoarShriekParticleOption m_5739_(ParticleType<RoarShriekParticleOption> type, StringReader reader) throws CommandSyntaxException {
            // The text after the particle id must begin with a space, so for " 5 1.5" this reads
            // delay 5 and yaw 1.5; a missing space or a non-number throws CommandSyntaxException.
            reader.expect(' ');
            int delay = reader.readInt();
            reader.expect(' ');
            return new RoarShriekParticleOption(delay, reader.readFloat());
        }

        @Override
        public RoarShriekParticleOption m_6507_(ParticleType<RoarShriekParticleOption> type, FriendlyByteBuf buf) {
            // Java evaluates arguments left to right, so the delay is read before the yaw, the
            // same order m_7711_ writes them.
            return new RoarShriekParticleOption(buf.m_130242_(), buf.readFloat());
        }
    };

    private final int delay;
    private final float yaw;

    public RoarShriekParticleOption(int delay, float yaw) {
        this.delay = delay;
        this.yaw = yaw;
    }

    public int getDelay() {
        return delay;
    }

    public float getYaw() {
        return yaw;
    }

    @Override
    public ParticleType<?> m_6012_() {
        return ModParticleTypes.ROAR_SHRIEK.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.m_130130_(delay);
        buf.writeFloat(yaw);
    }

    @Override
    public String m_5942_() {
        // With delay 5 and yaw 1.5 this gives the id followed by " 5 1.5", the layout that m_5739_
        // parses back.
        return ModParticleTypes.ROAR_SHRIEK.getId() + " " + delay + " " + yaw;
    }
}
