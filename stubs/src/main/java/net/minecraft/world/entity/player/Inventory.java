// Stand-in for Minecraft 1.20.1's Inventory, written for this project's build: only the members it calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }
    public void m_6836_(int slot, ItemStack stack) { f_35974_.set(slot, stack); }
    public int m_36050_() { for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i; return -1; }

    // Plain: the stack goes whole into the first empty slot.
    public boolean m_36054_(ItemStack stack) {
        int slot = m_36050_();
        if (stack.m_41619_() || slot < 0) return false;
        f_35974_.set(slot, stack);
        return true;
    }
}
