/*
 * Defines a small block whose shape is two stacked boxes, built once into SHAPE and returned for
 * every state and position.
 */
package net.eldavia.bygonecreatures.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class sleekstonepebble extends Block {

    private static final VoxelShape SHAPE = makeShape();

    public sleekstonepebble(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }


    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    public static VoxelShape makeShape() {
        VoxelShape shape = Shapes.m_83040_();
        // Bottom box: 0.25 to 0.75 on x and z, which is 8/16 of a block wide, and 0.0625 (1/16)
        // tall.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.25, 0, 0.25, 0.75, 0.0625, 0.75), BooleanOp.f_82695_);
        // Top box sits on the bottom one, from y 0.0625 to 0.125, and spans 0.3125 to 0.625 on x
        // and z, which is 5/16 wide.
        shape = Shapes.m_83113_(shape, Shapes.m_83048_(0.3125, 0.0625, 0.3125, 0.625, 0.125, 0.625), BooleanOp.f_82695_);
        return shape;
    }
}
