/*
 * Forge-bus handlers keep EFADodgeIndicator entities out of combat. One cancels a player's attack
 * on an indicator that player owns. The other makes projectiles pass through any entity of the
 * indicator type. Both act only when the target is an indicator and leave every other event
 * untouched.
 */
package net.evvavo.ef_awaken.event.forge;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.evvavo.ef_awaken.entity.EFAEntities;
import net.evvavo.ef_awaken.entity.entities.EFADodgeIndicator;

@Mod.EventBusSubscriber(modid = "epicfight_awaken", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeEvent {

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event){
        if(event.getTarget() instanceof EFADodgeIndicator efaDodgeIndicator){
            //阻止玩家攻击到自己的指示器
            if(efaDodgeIndicator.getOwnerPatch().getOriginal() == event.getEntity()){
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event){
        HitResult rayTraceResult = event.getRayTraceResult();
        if(rayTraceResult instanceof EntityHitResult entityHitResult){
            Entity resultEntity = entityHitResult.m_82443_();
            // Matches by registered entity type rather than by class, so every indicator is
            // skipped whatever its owner; SKIP_ENTITY lets the projectile carry on instead of
            // stopping at it.
            if(EFAEntities.EFA_DODGE_INDICATOR.get().equals(resultEntity.m_6095_())){
                event.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);
            }
        }
    }
}
