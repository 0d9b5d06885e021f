// Stand-in for Minecraft 1.20.1's GoalSelector, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

// Built with no argument: the real constructor takes a profiler supplier, which the stand-in lacks.
public class GoalSelector {
    private static final WrappedGoal f_25343_ = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        public boolean m_8036_() {
            return false;
        }
    }) {
        public boolean m_7620_() {
            return false;
        }
    };
    private final Map<Goal.Flag, WrappedGoal> f_25344_ = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> f_25345_ = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) {
        this.f_25345_.add(new WrappedGoal(priority, goal));
    }

    public void m_262460_(Predicate<Goal> filter) {
        this.f_25345_.removeIf(w -> {
            if (!filter.test(w.m_26015_())) return false;
            w.m_8041_();
            return true;
        });
    }

    // Vanilla order: stop goals that may not go on, free their flags, start the goals that can
    // take all their flags, then tick every running goal. The mob calls this every other tick.
    public void m_25373_() {
        for (WrappedGoal w : this.f_25345_) {
            if (w.m_7620_() && !w.m_8045_()) w.m_8041_();
        }
        this.f_25344_.values().removeIf(w -> !w.m_7620_());
        for (WrappedGoal w : this.f_25345_) {
            if (w.m_7620_()) continue;
            if (!w.m_7684_().stream().allMatch(f -> this.f_25344_.getOrDefault(f, f_25343_).m_26002_(w)) || !w.m_8036_()) continue;
            for (Goal.Flag f : w.m_7684_()) {
                this.f_25344_.getOrDefault(f, f_25343_).m_8041_();
                this.f_25344_.put(f, w);
            }
            w.m_8056_();
        }
        this.m_186081_(true);
    }

    // On the ticks in between, the mob ticks only the goals that require every tick.
    public void m_186081_(boolean all) {
        for (WrappedGoal w : new ArrayList<>(this.f_25345_)) {
            if (w.m_7620_() && (all || w.m_183429_())) w.m_8037_();
        }
    }

    public Set<WrappedGoal> m_148105_() {
        return this.f_25345_;
    }

    public Stream<WrappedGoal> m_25386_() {
        return this.f_25345_.stream().filter(WrappedGoal::m_7620_);
    }

}
