// Stand-in for Minecraft 1.20.1's TemptGoal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

// Follows the nearest player within 10 holding the ingredient in the main hand; never scared.
public class TemptGoal extends Goal {
    private static final TargetingConditions f_25926_ = TargetingConditions.m_148353_().m_26883_(10.0D).m_148355_();
    private final TargetingConditions f_148137_;
    protected final PathfinderMob f_25924_;
    private final double f_25927_;
    @Nullable
    protected Player f_25925_;
    private int f_25933_;
    private final Ingredient f_25935_;

    /**
     * canScare is ignored; vanilla, when it is true, ends the goal once a close tempting player
     * moves or turns.
     */
    public TemptGoal(PathfinderMob mob, double speed, Ingredient items, boolean canScare) {
        this.f_25924_ = mob;
        this.f_25927_ = speed;
        this.f_25935_ = items;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        // Vanilla also accepts the ingredient in the off hand.
        this.f_148137_ = f_25926_.m_148354_().m_26888_(e -> this.f_25935_.test(e.m_21205_()));
    }

    public boolean m_8036_() {
        if (this.f_25933_ > 0) {
            --this.f_25933_;
            return false;
        }
        this.f_25925_ = this.f_25924_.m_9236_().m_45946_(this.f_148137_, this.f_25924_);
        return this.f_25925_ != null;
    }

    public void m_8041_() {
        this.f_25925_ = null;
        this.f_25924_.m_21573_().m_26573_();
        this.f_25933_ = m_186073_(100);
    }

    public void m_8037_() {
        this.f_25924_.m_21563_().m_24960_(this.f_25925_, this.f_25924_.m_8085_() + 20, this.f_25924_.m_8132_());
        if (this.f_25924_.m_20280_(this.f_25925_) < 6.25D) this.f_25924_.m_21573_().m_26573_();
        else this.f_25924_.m_21573_().m_5624_(this.f_25925_, this.f_25927_);
    }
}
