// Stand-in for Minecraft 1.20.1's BlockEntityType, written for this project's build: only the members it calls.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> f_58915_;
    private final Set<Block> f_58916_;

    /**
     * dataType is dropped here, while vanilla stores it.
     */
    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks, @Nullable Object dataType) {
        this.f_58915_ = factory;
        this.f_58916_ = validBlocks;
    }

    @Nullable public T m_155264_(BlockPos pos, BlockState state) { return f_58915_.m_155267_(pos, state); }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T m_155267_(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> f_58957_;
        private final Set<Block> f_58958_;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) { this.f_58957_ = factory; this.f_58958_ = validBlocks; }

        /**
         * Set.of throws on a repeated block, where vanilla's ImmutableSet.copyOf keeps one copy.
         */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(factory, Set.of(blocks)); }
        // the real parameter is a DataFixer Type; the stand-in has none
        public BlockEntityType<T> m_58966_(@Nullable Object dataType) { return new BlockEntityType<>(f_58957_, f_58958_, dataType); }
    }
}
