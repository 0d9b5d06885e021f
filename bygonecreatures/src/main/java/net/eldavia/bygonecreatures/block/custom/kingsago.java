/*
 * Defines a plant-like block with a fixed shape made of several boxes, plus Forge IPlantable
 * hooks. makeShape builds the shape once into the static SHAPE, and m_5940_ returns it for every
 * state. m_7898_ checks the four horizontal neighbours, the block below and the block above.
 * getPlantType and getPlant answer Forge's planting queries with the desert type and a single
 * state.
 */
package net.eldavia.bygonecreatures.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;

public class kingsago extends Block implements IPlantable {

    /**
     * Built once when the class initialises and shared by every instance and state, so the boxes
     * are not rebuilt on each call.
     */
    private static final VoxelShape SHAPE = makeShape();

    public kingsago(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Ignores all of its arguments. SHAPE reaches up to y=2, so it extends into the block above.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }


    @Override
    public PlantType getPlantType(BlockGetter world, BlockPos pos) {
        // DESERT is the type a soil block sees when canSustainPlant is asked about this plant.
        return PlantType.DESERT;
    }

    // No solid block or lava may be beside it, no liquid above it, and the block below must sustain it
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Covers exactly four directions and returns false at the first neighbour that meets
        // either test, so later neighbours are never read.
        for(Direction direction : Direction.Plane.HORIZONTAL) {
            BlockState neighbourState = level.m_8055_(pos.m_121945_(direction));
            if (neighbourState.m_280296_() || level.m_6425_(pos.m_121945_(direction)).m_205070_(FluidTags.f_13132_)) {
                return false;
            }
        }

        BlockState blockstate = level.m_8055_(pos.m_7495_());
        // Both tests must pass: canSustainPlant on the block below, and m_278721_ being false for
        // the block above.
        return blockstate.canSustainPlant(level, pos, Direction.UP, this) && !level.m_8055_(pos.m_7494_()).m_278721_();
    }

    public static VoxelShape makeShape() {
        // Starts from Shapes.m_83040_ and folds in thirteen boxes with the same BooleanOp. Each
        // call combines the running result with one new box, given as min x, y, z then max x, y, z
        // in block units.
        VoxelShape shape = Shapes.m_83040_();
        // Base box: 0.125 to 0.875 on x and z leaves 2/16 of a block free on each side, and it
        // fills y from 0 to 1.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.125, 0.0D, 0.125, 0.875, 1, 0.875), BooleanOp.f_82695_);
        // The remaining boxes all lie between y=1 and y=2. Several have the same min and max on
        // one axis, such as z=0.3125 here, which makes them flat panels.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3125, 1, 0.3125, 0.6875, 1.5, 0.3125), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3125, 1.4477972470341047, 0.1259158130354997, 0.6875, 1.9477972470341047, 0.1259158130354997), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3125, 1, 0.6875, 0.6875, 1.5, 0.6875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3125, 1.4477972470341047, 0.8740841869645003, 0.6875, 1.9477972470341047, 0.8740841869645003), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.6875, 1, 0.3125, 0.6875, 1.5, 0.6875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.8740841869645003, 1.4477972470341047, 0.3125, 0.8740841869645003, 1.9477972470341047, 0.6875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3125, 1, 0.3125, 0.3125, 1.5, 0.6875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.12591581303549967, 1.4477972470341047, 0.3125, 0.12591581303549967, 1.9477972470341047, 0.6875), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.6174174785275224, 1, 0.22097086912079608, 0.6174174785275224, 2, 0.5334708691207961), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.24241747852752238, 1, 0.22097086912079608, 0.24241747852752238, 2, 0.5334708691207961), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3285849570550447, 1, 0.6973033905932737, 0.6410849570550448, 2, 0.6973033905932737), BooleanOp.f_82695_);
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3285849570550447, 1, 0.32230339059327373, 0.6410849570550448, 2, 0.32230339059327373), BooleanOp.f_82695_);
        return shape;
    }

    @Override
    public BlockState getPlant(BlockGetter world, BlockPos pos) {
        // Returns m_49966_ whatever world and pos are given, so plant logic always receives the
        // same state.
        return m_49966_();
    }
}
