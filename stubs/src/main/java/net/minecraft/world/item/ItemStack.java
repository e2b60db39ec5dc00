// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.locale.Language;
import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public int m_41613_() {
        return count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        // Shows name, count and rarity, unlike Minecraft's count-then-item text.
        return isEmpty() ? "empty" : Language.get(item.getDescriptionId()) + " x" + count + " (" + item.rarity.name().toLowerCase() + ")";
    }
}
