/*
 * Registers this mod's animations with Epic Fight by passing DarkNightPursuitersAnimations::build
 * as the builder when the animation registry event fires on the mod bus.
 */
package net.evvavo.ef_awaken.efassets;

import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.evvavo.ef_awaken.EFAwaken;
import net.evvavo.ef_awaken.efassets.animations.DarkNightPursuitersAnimations;

import yesman.epicfight.api.animation.AnimationManager;

@Mod.EventBusSubscriber(modid = EFAwaken.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class EFAAnimationBuilder
{
    /**
     * The suppression covers the newBuilder call, which is marked for removal, and the lowest
     * priority makes this run after other listeners of the same event.
     */
    @SuppressWarnings("removal")
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void registerAnimations(AnimationManager.AnimationRegistryEvent event)
    {
        event.newBuilder(EFAwaken.MOD_ID, DarkNightPursuitersAnimations::build);
    }
}
