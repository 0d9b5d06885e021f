// Stand-in for Minecraft 1.20.1's BreedGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class BreedGoal extends Goal {
    private static final TargetingConditions f_25116_ = TargetingConditions.m_148353_().m_26883_(8.0D).m_148355_();
    protected final Animal f_25113_;
    private final Class<? extends Animal> f_25117_;
    protected final Level f_25114_;
    @Nullable
    protected Animal f_25115_;
    private int f_25118_;
    private final double f_25119_;

    public BreedGoal(Animal animal, double speed) {
        this.f_25113_ = animal;
        this.f_25114_ = animal.m_9236_();
        this.f_25117_ = animal.getClass();
        this.f_25119_ = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public boolean m_8036_() {
        if (!this.f_25113_.m_27593_()) return false;
        this.f_25115_ = this.m_25132_();
        return this.f_25115_ != null;
    }

    public boolean m_8045_() {
        return this.f_25115_.m_6084_() && this.f_25115_.m_27593_() && this.f_25118_ < 60;
    }

    public void m_8041_() {
        this.f_25115_ = null;
        this.f_25118_ = 0;
    }

    public void m_8037_() {
        this.f_25113_.m_21563_().m_24960_(this.f_25115_, 10.0F, this.f_25113_.m_8132_());
        this.f_25113_.m_21573_().m_5624_(this.f_25115_, this.f_25119_);
        ++this.f_25118_;
        if (this.f_25118_ >= this.m_183277_(60) && this.f_25113_.m_20280_(this.f_25115_) < 9.0D) this.m_8026_();
    }

    @Nullable
    private Animal m_25132_() {
        Animal found = null;
        double best = Double.MAX_VALUE;
        for (Animal a : this.f_25114_.m_6443_(this.f_25117_, this.f_25113_.m_20191_().m_82400_(8.0D), x -> true)) {
            double d = this.f_25113_.m_20280_(a);
            if (d < best && f_25116_.m_26885_(this.f_25113_, a) && this.f_25113_.m_7848_(a)) {
                best = d;
                found = a;
            }
        }
        return found;
    }

    protected void m_8026_() {
        this.f_25113_.m_27563_((ServerLevel) this.f_25114_, this.f_25115_);
    }
}
