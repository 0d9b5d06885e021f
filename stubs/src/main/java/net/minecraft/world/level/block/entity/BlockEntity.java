// Stand-in for Minecraft 1.20.1's BlockEntity, written for this project's build: only the members it calls.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> f_58854_;
    @Nullable protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState f_58856_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.f_58854_ = type;
        this.f_58858_ = pos.m_7949_();
        this.f_58856_ = state;
    }

    public BlockEntityType<?> m_58903_() { return f_58854_; }
    public void m_142339_(Level level) { this.f_58857_ = level; }
    public BlockState m_58900_() { return f_58856_; }
}
