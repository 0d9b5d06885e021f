// Stand-in for Minecraft 1.20.1's AvoidEntityGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.Vec3;

// Flees to the point 16 blocks straight away from the nearest matching entity (vanilla picks a
// random point away from it).
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob f_25015_;
    private final double f_25023_;
    private final double f_25024_;
    @Nullable
    protected T f_25016_;
    protected final float f_25017_;
    protected final PathNavigation f_25019_;
    protected final Class<T> f_25020_;
    private final TargetingConditions f_25025_;
    private Vec3 fleeTo; // stand-in only: the point that replaces the real path

    public AvoidEntityGoal(PathfinderMob mob, Class<T> type, float maxDist, double walkSpeed, double sprintSpeed) {
        // The five-argument form adds no filter here, while vanilla's excludes creative and
        // spectator players, so this stub flees from those players too.
        this(mob, type, maxDist, walkSpeed, sprintSpeed, e -> true);
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<T> type, float maxDist, double walkSpeed, double sprintSpeed, Predicate<LivingEntity> predicate) {
        this.f_25015_ = mob;
        this.f_25020_ = type;
        this.f_25017_ = maxDist;
        this.f_25023_ = walkSpeed;
        this.f_25024_ = sprintSpeed;
        this.f_25019_ = mob.m_21573_();
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        this.f_25025_ = TargetingConditions.m_148352_().m_26883_(maxDist).m_26888_(predicate);
    }

    public boolean m_8036_() {
        PathfinderMob mob = this.f_25015_;
        this.f_25016_ = null;
        double best = Double.MAX_VALUE;
        for (T e : mob.m_9236_().m_6443_(this.f_25020_, mob.m_20191_().m_82377_(this.f_25017_, 3.0D, this.f_25017_), x -> true)) {
            double d = mob.m_20280_(e);
            if (d < best && this.f_25025_.m_26885_(mob, e)) {
                best = d;
                this.f_25016_ = e;
            }
        }
        if (this.f_25016_ == null) return false;
        double dx = mob.m_20185_() - this.f_25016_.m_20185_(), dz = mob.m_20189_() - this.f_25016_.m_20189_();
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 1.0E-4D) {
            dx = 1.0D;
            len = 1.0D;
        }
        this.fleeTo = new Vec3(mob.m_20185_() + dx / len * 16.0D, mob.m_20186_(), mob.m_20189_() + dz / len * 16.0D);
        // Vanilla gives up when it finds no reachable flee point; the stub starts whenever a
        // matching entity is found.
        return true;
    }

    public boolean m_8045_() {
        return !this.f_25019_.m_26571_();
    }

    public void m_8056_() {
        this.f_25019_.m_26519_(this.fleeTo.f_82479_, this.fleeTo.f_82480_, this.fleeTo.f_82481_, this.f_25023_);
    }

    public void m_8041_() {
        this.f_25016_ = null;
    }

    public void m_8037_() {
        this.f_25019_.m_26517_(this.f_25015_.m_20280_(this.f_25016_) < 49.0D ? this.f_25024_ : this.f_25023_);
    }
}
