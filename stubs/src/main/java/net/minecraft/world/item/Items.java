// Stand-in for Minecraft's Items (the ones the mods name).
package net.minecraft.world.item;

public class Items {
    public static final Item f_42418_ = new Item(new Item.Properties().m_41486_());
}
