/*
 * Slingshot shot that handles block hits itself; the entity-hit handler only defers to the parent.
 * A block hit counts only when the hit block passes the shape test; the server side then
 * broadcasts an event and either bounces the shot or removes it. setRicochetTimes switches on
 * bouncing with a budget that each bounce spends. Removal happens when there is no ricochet, or
 * when that budget reaches zero, and may drop an item if setDropItem(true) was called and the
 * owner passes the player check.
 */
package net.eldavia.bygonecreatures.entity.custom;

import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class SlingshotProjectile extends ThrowableItemProjectile {

    /**
     * Set only by setRicochetTimes; nothing in this class sets it back to false.
     */
    protected boolean ricochet;
    /**
     * Remaining bounces. It is only compared with zero right after a decrement.
     */
    protected int ricochetTimes = 0;
    /**
     * Defaults to false, so no item drops unless setDropItem(true) is called.
     */
    private boolean dropItem;

    public SlingshotProjectile(EntityType<? extends ThrowableItemProjectile> throwableItemProjectileEntityType, Level level) {
        super(throwableItemProjectileEntityType, level);
    }

    public SlingshotProjectile(EntityType<? extends ThrowableItemProjectile> throwableItemProjectileEntityType, double x, double y, double z, Level level) {
        super(throwableItemProjectileEntityType, x, y, z, level);
    }

    public SlingshotProjectile(EntityType<? extends ThrowableItemProjectile> throwableItemProjectileEntityType, LivingEntity shooter, Level level) {
        super(throwableItemProjectileEntityType, shooter, level);
    }

    @Override
    protected Item m_7881_() {
        return null;
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);

    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        BlockState blockstate = this.f_19853_.m_8055_(result.m_82425_());
        LivingEntity owner = (LivingEntity)this.m_37282_();
        // The rest runs only when m_83281_ is false for the block state's m_60812_ value at the
        // hit position.
        if (!blockstate.m_60812_(this.f_19853_, result.m_82425_()).m_83281_()) {
            this.m_7355_(result.m_82425_(), blockstate);
            // Bouncing, removal and item drops run only where f_46443_ is false on the level; the
            // sound above plays on both sides.
            if (!this.f_19853_.f_46443_) {
                // Byte 3 is broadcast for every counted hit, bounce or not.
                this.f_19853_.m_7605_(this, (byte)3);
                if (ricochet) {
                    // Bounce off the hit face at half the incoming speed
                    Vec3 motion = this.m_20184_();
                    Direction dir = result.m_82434_();
                    // For example, a motion vector of length 1.6 gives a new speed of 0.8, passed
                    // to m_6686_ with inaccuracy 1.0F.
                    float speed = (float) motion.m_82553_() / 2;
                    // Only the component across the hit face goes through m_82548_: y for the top
                    // and bottom faces, x for east and west, z for the other side faces.
                    if(dir == Direction.UP || dir == Direction.DOWN) {
                        m_6686_(motion.f_82479_, motion.m_82548_().f_82480_, motion.f_82481_, speed, 1.0F);
                    } else if(dir == Direction.WEST || dir == Direction.EAST) {
                        m_6686_(motion.m_82548_().f_82479_, motion.f_82480_, motion.f_82481_, speed, 1.0F);
                    } else {
                        m_6686_(motion.f_82479_, motion.f_82480_, motion.m_82548_().f_82481_, speed, 1.0F);
                    }
                    // With setRicochetTimes(3), the count goes 2, 1, 0, so the third block hit
                    // still bounces and then removes the shot.
                    ricochetTimes--;
                    if(ricochetTimes == 0) {
                        this.m_146870_();
                        // A drop needs all three: an owner that is a Player, a false f_35937_ on
                        // that player's m_150110_(), and dropItem set.
                        if (owner instanceof Player && !((Player)owner).m_150110_().f_35937_ && dropItem) {
                            this.m_19983_(new ItemStack(this.m_7881_()));
                        }
                    }
                }
                else {
                    this.m_146870_();
                    if (owner instanceof Player && !((Player)owner).m_150110_().f_35937_ && dropItem) {
                        this.m_19983_(new ItemStack(this.m_7881_()));
                    }
                }
            }

        }
    }

    /**
     * Also sets ricochet to true, which cannot be undone through this class.
     */
    public void setRicochetTimes(int times) {
        this.ricochet = true;
        this.ricochetTimes = times;
    }

    protected void setDropItem(boolean drop) {
        this.dropItem = drop;
    }

    @Override
    public Packet<?> m_5654_() {
        // Forge's NetworkHooks builds the spawn packet, so clients can create this entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
