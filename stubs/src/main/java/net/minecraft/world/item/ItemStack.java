// Stand-in for Minecraft 1.20.1's ItemStack, written for this project's build: only the members it calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    @Nullable private final Item f_41589_;
    private int f_41587_;
    @Nullable private CompoundTag f_41590_;
    @Nullable private Component hoverName; // stand-in: vanilla keeps it in the tag's display compound

    public ItemStack(@Nullable ItemLike item) { this(item, 1); }
    public ItemStack(@Nullable ItemLike item, int count) { this.f_41589_ = item == null ? null : item.m_5456_(); this.f_41587_ = count; }

    public boolean m_41619_() { return f_41589_ == null || f_41587_ <= 0; }
    /**
     * An empty stack gives null here; vanilla gives the air item.
     */
    @Nullable public Item m_41720_() { return m_41619_() ? null : f_41589_; }
    public boolean m_150930_(Item item) { return m_41720_() == item; }
    public boolean m_204117_(TagKey<Item> tag) { return !m_41619_() && tag.contents.contains(f_41589_); }
    public int m_41613_() { return m_41619_() ? 0 : f_41587_; }
    public void m_41764_(int count) { this.f_41587_ = count; }
    public void m_41769_(int n) { m_41764_(f_41587_ + n); }
    public void m_41774_(int n) { m_41769_(-n); }
    public boolean m_41614_() { return !m_41619_() && f_41589_.m_41472_(); }
    @Nullable public CompoundTag m_41783_() { return f_41590_; }
    public CompoundTag m_41784_() { if (f_41590_ == null) f_41590_ = new CompoundTag(); return f_41590_; }
    public ItemStack m_41714_(@Nullable Component name) { this.hoverName = name; return this; }
    @Nullable public Component m_41786_() { return hoverName; }
    public boolean m_41788_() { return hoverName != null; }
    public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) { return m_41619_() ? InteractionResult.PASS : f_41589_.m_6880_(this, player, target, hand); }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack c = new ItemStack(f_41589_, f_41587_);
        if (f_41590_ != null) c.f_41590_ = f_41590_.m_6426_();
        c.hoverName = hoverName;
        return c;
    }
    @Override public String toString() { return m_41613_() + " " + f_41589_; }
}
