/*
 * Collects the mod's items in a Forge deferred register under the "level_hp" namespace, with one
 * heart container item built by its constructor reference.
 */
package net.mcreator.levelhp.init;

import net.mcreator.levelhp.item.HeartcontainersItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LevelHpModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "level_hp");
	/**
	 * The item exists only after Forge's registration runs, so get() on this holder fails if
	 * called earlier.
	 */
	public static final RegistryObject<Item> HEARTCONTAINERS = REGISTRY.register("heartcontainers", HeartcontainersItem::new);
}
