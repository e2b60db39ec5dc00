/*
 * Attaches Epic Fight entity patches on the mod bus: when the patch registry event fires, the
 * sword arrow entity type is mapped to SwordArrowPatch.
 */
package net.evvavo.ef_awaken.event.mod;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.evvavo.ef_awaken.entity.EFAEntities;
import net.evvavo.ef_awaken.projectile.sword_arrow.SwordArrowPatch;

import yesman.epicfight.api.forgeevent.EntityPatchRegistryEvent;

@Mod.EventBusSubscriber(modid = "epicfight_awaken", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvent {

    @SubscribeEvent
    public static void setPatch(EntityPatchRegistryEvent event) {
        // The outer lambda ignores its entity argument and returns a constructor reference, so
        // every sword arrow gets the same kind of patch, built through SwordArrowPatch::new.
        event.getTypeEntry().put(EFAEntities.SWORD_ARROW.get(), entity -> SwordArrowPatch::new);
    }
}
