// Stand-in for Minecraft 1.20.1's WaterAnimal, written for this project's build: only the members it calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

public abstract class WaterAnimal extends PathfinderMob {
    protected WaterAnimal(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21644_;
    }

    @Override
    public boolean m_6914_(LevelReader level) {
        return level.m_45784_(this);
    }

    @Override
    public int m_8100_() {
        return 120;
    }

    // out of water the air runs down; at -20 it drowns for 2 and starts again
    protected void m_6229_(int air) {
        if (this.m_6084_() && !this.m_20069_()) {
            this.m_20301_(air - 1);
            if (this.m_20146_() == -20) {
                this.m_20301_(0);
                this.m_6469_(this.m_269291_().m_269063_(), 2.0F);
            }
        } else {
            this.m_20301_(300);
        }
    }

    @Override
    public void m_6075_() {
        int air = this.m_20146_();
        super.m_6075_();
        this.m_6229_(air);
    }

    @Override
    public boolean m_6063_() {
        return false;
    }
}
