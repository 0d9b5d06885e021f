// Stand-in for Minecraft 1.20.1's BlockState, written for this project's build: only the members it calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.extensions.IForgeBlockState;

// stand-in: plain immutable states, one per block (no properties)
public class BlockState extends BlockBehaviour.BlockStateBase implements IForgeBlockState {
    public BlockState(Block owner) { super(owner); }

    protected BlockState asState() { return this; }
    @Override public String toString() { return "Block{" + m_60734_() + "}"; }
}
