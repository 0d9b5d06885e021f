// Stand-in for Minecraft 1.20.1's EntityGetter, written for this project's build: only the members it calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate);
    <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate);
    List<? extends Player> m_6907_();

    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> !e.m_5833_()); }

    @Nullable default Player m_5788_(double x, double y, double z, double dist, @Nullable Predicate<Entity> predicate) {
        Player best = null; double bestD = -1.0D;
        for (Player p : m_6907_()) {
            if (predicate != null && !predicate.test(p)) continue;
            double d = p.m_20275_(x, y, z);
            if ((dist < 0.0D || d < dist * dist) && (bestD == -1.0D || d < bestD)) { bestD = d; best = p; }
        }
        return best;
    }
    @Nullable default Player m_45930_(Entity e, double dist) { return m_45924_(e.m_20185_(), e.m_20186_(), e.m_20189_(), dist, false); }
    @Nullable default Player m_45924_(double x, double y, double z, double dist, boolean noCreative) {
        return m_5788_(x, y, z, dist, e -> !e.m_5833_() && !(noCreative && e instanceof Player p && p.m_7500_()));
    }
    @Nullable default Player m_45946_(TargetingConditions cond, LivingEntity e) { return m_45949_(cond, e, e.m_20185_(), e.m_20188_(), e.m_20189_()); }
    @Nullable default Player m_45949_(TargetingConditions cond, LivingEntity e, double x, double y, double z) { return m_45982_(m_6907_(), cond, e, x, y, z); }
    @Nullable default <T extends LivingEntity> T m_45982_(List<? extends T> list, TargetingConditions cond, @Nullable LivingEntity e, double x, double y, double z) {
        T best = null; double bestD = -1.0D;
        for (T t : list) {
            if (!cond.m_26885_(e, t)) continue;
            double d = t.m_20275_(x, y, z);
            if (bestD == -1.0D || d < bestD) { bestD = d; best = t; }
        }
        return best;
    }
    @Nullable default Player m_46003_(UUID id) { for (Player p : m_6907_()) if (id.equals(p.m_20148_())) return p; return null; }
}
