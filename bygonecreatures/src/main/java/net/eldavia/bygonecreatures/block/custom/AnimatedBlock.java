/*
 * Defines a block with a block entity that acts on some of the entities passed to m_141947_. Every
 * entity then goes on to the base class handling. m_142194_ builds the block entity from the type
 * registered in ModBlockEntities. m_7514_ sets the render shape.
 */
package net.eldavia.bygonecreatures.block.custom;

import javax.annotation.Nullable;

import net.eldavia.bygonecreatures.block.entity.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class AnimatedBlock extends BaseEntityBlock {

    public AnimatedBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_141947_(Level pLevel, BlockPos pPos, BlockState pState, Entity pEntity) {
        // Players, villagers and non-living entities are always skipped. A living entity gets
        // through only when both m_20161_ and EnchantmentHelper.m_44938_ return false.
        if(pEntity instanceof LivingEntity && !pEntity.m_20161_() &&
                !(pEntity instanceof Player) && !(pEntity instanceof Villager) &&
                !EnchantmentHelper.m_44938_((LivingEntity) pEntity)) {
            // For filtered entities, passes 2.5f to m_6469_, then passes the state and a vector of
            // 0.25 on x and z and 0.05 on y to m_7601_.
            pEntity.m_6469_(pLevel.m_269111_().m_269047_(), 2.5f);
            pEntity.m_7601_(pState, new Vec3(0.25, 0.05f, 0.25));
        }
        // Runs for every entity, filtered or not.
        super.m_141947_(pLevel, pPos, pState, pEntity);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Despite @Nullable, this always returns whatever m_155264_ of the registered type builds
        // for this position and state.
        return ModBlockEntities.ANIMATED_BLOCK_ENTITY.get().m_155264_(pPos, pState);
    }

    /**
     * ENTITYBLOCK_ANIMATED has the block drawn through its block entity rather than as a static
     * model.
     */
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }


}
