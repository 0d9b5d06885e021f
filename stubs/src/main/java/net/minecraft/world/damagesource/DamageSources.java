// Stand-in for Minecraft 1.20.1's DamageSources, written for this project's build: only the members it calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Sources here carry only a message id and entities, with no damage type, unlike the game's
 * registry-backed sources.
 */
public class DamageSources {
    private final DamageSource f_268602_ = new DamageSource("hotFloor", null, null);
    private final DamageSource f_268611_ = new DamageSource("drown", null, null);
    private final DamageSource f_268729_ = new DamageSource("fall", null, null);
    private final DamageSource f_268521_ = new DamageSource("generic", null, null);

    public DamageSource m_269047_() { return f_268602_; }
    public DamageSource m_269063_() { return f_268611_; }
    public DamageSource m_268989_() { return f_268729_; }
    public DamageSource m_269264_() { return f_268521_; }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
    public DamageSource m_269075_(Player player) { return new DamageSource("player", player, player); }
}
