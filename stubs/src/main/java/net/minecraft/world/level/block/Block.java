// Stand-in for Minecraft 1.20.1's Block, written for this project's build: only the members it calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.extensions.IForgeBlock;

public class Block extends BlockBehaviour implements ItemLike, IForgeBlock {
    /**
     * One state per block: there are no state properties here, so m_49966_ always returns this
     * object.
     */
    private BlockState f_49785_;
    private Item item;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.f_49785_ = new BlockState(this);
    }

    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.m_83048_(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D); }
    // stand-in: a collision box covering the face's centre (7..9 sixteenths)
    public static boolean m_49863_(LevelReader level, BlockPos pos, Direction face) {
        return BlockStateBase.covers(level.m_8055_(pos).m_60812_(level, pos), face, 0.4375D, 0.5625D);
    }

    public final BlockState m_49966_() { return f_49785_; }

    // stand-in: a block without a registered BlockItem gets a plain one
    public Item m_5456_() { if (item == null) new BlockItem(this, new Item.Properties()); return item; }
    // stand-in only: lets BlockItem record itself
    public static void bindItem(Block block, Item item) { block.item = item; }

    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {}
    /**
     * Vanilla also spawns the break particles and may anger nearby piglins before posting this
     * game event.
     */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) { level.m_220407_(GameEvent.f_157794_, pos, new GameEvent.Context(player, state)); }
    @Override public String toString() { return "Block@" + Integer.toHexString(hashCode()); }
}
