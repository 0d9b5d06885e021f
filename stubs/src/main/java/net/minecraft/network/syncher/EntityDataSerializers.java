// Stand-in for Minecraft 1.20.1's EntityDataSerializers, written for this project's build: only the members it calls.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Pose;

// Values are kept in memory, so every serializer copies by identity.
public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> f_135027_ = v -> v;
    public static final EntityDataSerializer<Integer> f_135028_ = v -> v;
    public static final EntityDataSerializer<Float> f_135029_ = v -> v;
    public static final EntityDataSerializer<String> f_135030_ = v -> v;
    public static final EntityDataSerializer<Optional<Component>> f_135032_ = v -> v;
    public static final EntityDataSerializer<net.minecraft.world.item.ItemStack> f_135033_ = v -> v;
    public static final EntityDataSerializer<Boolean> f_135035_ = v -> v;
    public static final EntityDataSerializer<BlockPos> f_135038_ = v -> v;
    public static final EntityDataSerializer<Optional<BlockPos>> f_135039_ = v -> v;
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = v -> v;
    public static final EntityDataSerializer<Pose> f_135045_ = v -> v;
}
