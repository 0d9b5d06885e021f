// Stand-in for Minecraft 1.20.1's BlockBehaviour, written for this project's build: only the members it calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final boolean f_60443_;
    protected final float f_60444_;
    protected final Properties f_60439_;

    public BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
        this.f_60443_ = properties.f_60885_;
        this.f_60444_ = properties.f_60887_;
    }

    @Deprecated public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83144_(); }
    @Deprecated public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return f_60443_ ? state.m_60651_(level, pos, ctx) : Shapes.m_83040_(); }
    @Deprecated public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }
    @Deprecated public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }
    @Deprecated public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
    @Deprecated public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }

    public static class Properties {
        boolean f_60885_ = true, f_60895_ = true, liquid, replaceable;
        float f_60887_, f_60886_;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_60910_() { f_60885_ = false; f_60895_ = false; return this; }
        public Properties m_60955_() { f_60895_ = false; return this; }
        public Properties m_60913_(float destroy, float explosion) { f_60887_ = destroy; f_60886_ = Math.max(0.0F, explosion); return this; }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public Properties m_60966_() { return m_60978_(0.0F); }
        public Properties m_278788_() { liquid = true; return this; }
        public Properties m_280170_() { replaceable = true; return this; }
    }

    public abstract static class BlockStateBase {
        private final Block owner;

        protected BlockStateBase(Block owner) { this.owner = owner; }

        public Block m_60734_() { return owner; }
        public boolean m_60713_(Block block) { return owner == block; }
        /**
         * Membership is read from the tag key's own contents, while vanilla asks the block's
         * registry holder, whose tags come from loaded data.
         */
        public boolean m_204336_(TagKey<Block> tag) { return tag.contents.contains(owner); }
        public boolean m_60795_() { return owner instanceof AirBlock; }
        public boolean m_278721_() { return owner.f_60439_.liquid; }
        // as vanilla's legacy solidity, from the collision shape
        public boolean m_280296_() {
            // Recomputed from the collision shape on every call, with a null level, whereas
            // vanilla caches it once per state and lets block properties force it on or off.
            VoxelShape v = owner.m_5939_(asState(), null, BlockPos.f_121853_, CollisionContext.m_82749_());
            return !v.m_83281_() && (v.m_83215_().m_82309_() >= 0.7291666666666666D || v.m_83215_().m_82376_() >= 1.0D);
        }
        /**
         * Same as m_280296_ here, whereas vanilla also returns false for cobweb and bamboo
         * sapling.
         */
        public boolean m_280555_() { return m_280296_(); }
        public FluidState m_60819_() { return owner.m_5888_(asState()); }
        public boolean m_60710_(LevelReader level, BlockPos pos) { return owner.m_7898_(asState(), level, pos); }
        public BlockState m_60728_(Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return owner.m_7417_(asState(), dir, neighbor, level, pos, neighborPos); }
        public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.m_5940_(asState(), level, pos, ctx); }
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return m_60742_(level, pos, CollisionContext.m_82749_()); }
        public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.m_5939_(asState(), level, pos, ctx); }

        // stand-in only: whether a box of the shape touches the face and spans [lo, hi] on the face's two axes
        public static boolean covers(VoxelShape shape, Direction face, double lo, double hi) {
            for (AABB b : shape.m_83299_()) {
                double[] min = {b.f_82288_, b.f_82289_, b.f_82290_}, max = {b.f_82291_, b.f_82292_, b.f_82293_};
                int axis = face.m_122429_() != 0 ? 0 : face.m_122430_() != 0 ? 1 : 2;
                boolean positive = face.m_122429_() + face.m_122430_() + face.m_122431_() > 0;
                if (positive ? max[axis] < 1.0D : min[axis] > 0.0D) continue;
                boolean ok = true;
                for (int i = 0; i < 3; i++) if (i != axis && (min[i] > lo || max[i] < hi)) ok = false;
                if (ok) return true;
            }
            return false;
        }

        protected abstract BlockState asState();
    }
}
