// Stand-in for Minecraft 1.20.1's Items, written for this project's build: only the members it calls.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.material.Fluids;

// stand-in: plain items for the ids the project names; the meats and fish are food
public class Items {
    public static final Item f_42447_ = new BucketItem(Fluids.f_76193_, new Item.Properties().m_41487_(1)); // water bucket
    public static final Item f_42405_ = plain(); // wheat
    public static final Item f_42579_ = food(3, 0.3F); // beef
    public static final Item f_42658_ = food(2, 0.3F); // mutton
    public static final Item f_42526_ = food(2, 0.1F); // cod
    public static final Item f_42527_ = food(2, 0.1F); // salmon
    public static final Item f_41867_ = plain(), f_41910_ = plain(), f_42398_ = plain(), f_42402_ = plain(), f_42404_ = plain(),
            f_42454_ = plain(), f_42457_ = plain(), f_42458_ = plain(), f_42459_ = plain(), f_42500_ = plain(), f_42521_ = plain(),
            f_42577_ = plain(), f_42578_ = plain(), f_42581_ = plain(), f_42619_ = plain(), f_42733_ = plain(), f_42780_ = plain();

    private static Item plain() { return new Item(new Item.Properties()); }
    private static Item food(int nutrition, float saturation) {
        return new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_()));
    }
}
