// Stand-in for Minecraft 1.20.1's PathNavigation, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// No path finding: the mob is steered straight at the point it was sent to, one tick at a time.
public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected double f_26497_;
    @Nullable
    private Vec3 target; // stand-in only: the point that replaces the real path
    private int f_26498_;
    private int f_26499_;
    private Vec3 f_26500_ = Vec3.f_82478_;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    public void m_26517_(double speed) {
        this.f_26497_ = speed;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.f_26497_ = speed;
        this.f_26499_ = this.f_26498_;
        this.f_26500_ = this.f_26494_.m_20182_();
        return true;
    }

    // as vanilla, the path ends in the block the entity stands in
    public boolean m_5624_(Entity entity, double speed) {
        return this.m_26519_(entity.m_146903_() + 0.5D, entity.m_146904_(), entity.m_146907_() + 0.5D, speed);
    }

    // Called from the mob's server AI step: done when within reach of the point (as vanilla's
    // waypoint reach, 3D for swimmers and fliers), else hands the point to the move control.
    public void m_7638_() {
        ++this.f_26498_;
        if (this.target == null) return;
        Mob mob = this.f_26494_;
        double dx = this.target.f_82479_ - mob.m_20185_(), dy = this.target.f_82480_ - mob.m_20186_(), dz = this.target.f_82481_ - mob.m_20189_();
        float w = mob.m_20205_(), reach = w > 0.75F ? w / 2.0F : 0.75F - w / 2.0F;
        boolean free = !(this instanceof GroundPathNavigation);
        if (Math.abs(dx) < reach && Math.abs(dz) < reach && Math.abs(dy) < (free ? reach : 1.0D)) {
            this.m_26573_();
            Vec3 m = mob.m_20184_();
            mob.m_20256_(new Vec3(0.0D, free ? 0.0D : m.f_82480_, 0.0D));
            return;
        }
        mob.m_21566_().m_6849_(this.target.f_82479_, this.target.f_82480_, this.target.f_82481_, this.f_26497_);
        this.m_6481_(mob.m_20182_());
    }

    // As vanilla: every 100 ticks, a mob that has not covered a quarter of what its speed allows is
    // stuck, and the navigation stops.
    protected void m_6481_(Vec3 pos) {
        if (this.f_26498_ - this.f_26499_ > 100) {
            float speed = this.f_26494_.m_6113_() >= 1.0F ? this.f_26494_.m_6113_() : this.f_26494_.m_6113_() * this.f_26494_.m_6113_();
            float min = speed * 100.0F * 0.25F;
            if (pos.m_82557_(this.f_26500_) < (double) (min * min)) this.m_26573_();
            this.f_26499_ = this.f_26498_;
            this.f_26500_ = pos;
        }
    }

    public boolean m_26571_() {
        return this.target == null;
    }

    public boolean m_26572_() {
        return this.target != null;
    }

    public void m_26573_() {
        this.target = null;
    }
}
