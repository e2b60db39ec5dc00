/*
 * Declares one DeferredRegister of Item under the namespace epicfight_awaken and registers six
 * entries on it: three EFAWeaponItem weapons sharing the EFATiers.EFA_NEVER_BREAK tier, and three
 * plain Item objects. Each entry is given as a supplier, so no item is built when this class
 * loads; Forge runs the suppliers later, when it fires the item registry event for ITEMS.
 */
package net.evvavo.ef_awaken.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.evvavo.ef_awaken.item.weapon.EFAWeaponItem;

public class EFAItems {

    /**
     * Entries get ids of the form epicfight_awaken:name, for example epicfight_awaken:sheath.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "epicfight_awaken");

    /**
     * Each name must be unique within ITEMS, because DeferredRegister rejects a second
     * registration under the same name.
     */
    public static final RegistryObject<Item> DARKNIGHT_PURSUITERS = ITEMS.register("darknight_pursuiters",
            () -> new EFAWeaponItem(EFATiers.EFA_NEVER_BREAK, 4, -2.0f,
                    new Item.Properties().m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> WILL_OF_KING = ITEMS.register("will_of_king",
            () -> new EFAWeaponItem(EFATiers.EFA_NEVER_BREAK, 9, -2.4f,
                    new Item.Properties()));

    /**
     * Same tier and arguments as WILL_OF_KING; only the registry name differs.
     */
    public static final RegistryObject<Item> RAGE_OF_FLAME = ITEMS.register("rage_of_flame",
            () -> new EFAWeaponItem(EFATiers.EFA_NEVER_BREAK, 9, -2.4f,
                    new Item.Properties()));

    public static final RegistryObject<Item> SHEATH = ITEMS.register("sheath",
            () -> new Item(new Item.Properties().m_41487_(1)));

    /**
     * Same property chain as ENDER_ESSENCE, except that Rarity.RARE is passed instead of
     * Rarity.EPIC.
     */
    public static final RegistryObject<Item> BLEAK_ENDER_ESSENCE = ITEMS.register("bleak_ender_essence",
            () -> new Item(new Item.Properties().m_41486_().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> ENDER_ESSENCE = ITEMS.register("ender_essence",
            () -> new Item(new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));

}
