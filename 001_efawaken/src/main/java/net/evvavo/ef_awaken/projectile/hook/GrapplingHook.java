/*
 * A projectile that, whether it hits an entity or a block, passes the hit location to one shared
 * pull routine. That routine moves the shooter to a point one block short of the hit and plays an
 * Epic Fight hook animation, choosing the air or ground version from the shooter's state. It then
 * removes the hook. Its pickup check returns false and its pickup item is the empty stack.
 */
package net.evvavo.ef_awaken.projectile.hook;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.evvavo.ef_awaken.efassets.animations.DarkNightPursuitersAnimations;
import net.evvavo.ef_awaken.entity.EFAEntities;

import org.jetbrains.annotations.NotNull;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class GrapplingHook extends AbstractArrow {

    public GrapplingHook(EntityType<? extends AbstractArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Firing constructor: the entity type comes from the mod's registry and the shooter goes to
     * the arrow base class, which pull later reads back as the owner.
     */
    public GrapplingHook(Level pLevel, LivingEntity pShooter) {
        super(EFAEntities.GRAPPLING_HOOK.get(), pShooter, pLevel);
    }

    @Override
    protected boolean m_142470_(@NotNull Player pPlayer) {
        return false;
    }

    @Override
    protected @NotNull ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        pull(pResult.m_82450_());
    }

    @Override
    protected void m_8060_(BlockHitResult pResult) {
        pull(pResult.m_82450_());
    }

    //把主人拉向命中点（停在命中点前一格），并播放空中或地面的勾锁动作
    private void pull(Vec3 hitPoint) {
        // With no owner, the move and animation are skipped, but the hook is still removed at the
        // end.
        Entity owner = this.m_19749_();
        if (owner != null) {
            Vec3 toHit = hitPoint.m_82546_(owner.m_20182_());
            // Scales the offset by (length - 1) / length, so the owner stops one block short along
            // the line. A hit 5 blocks away gives 4/5, and the owner lands 4 blocks along. A hit
            // 0.5 away gives 0 and no move. The 1.0E-4 floor prevents division by zero when the
            // owner already stands on the hit point.
            Vec3 pos = owner.m_20182_().m_82549_(toHit.m_82490_(Math.max(0.0, toHit.length() - 1.0) / Math.max(toHit.length(), 1.0E-4)));
            // Height is clamped at 0, so a target point below y 0 puts the owner at y 0.
            owner.m_6021_(pos.f_82479_, Math.max(pos.f_82480_, 0.0), pos.f_82481_);
            // Only owners carrying an Epic Fight player patch get the animation, started with a 0
            // transition time; any other owner is moved without one.
            if (EpicFightCapabilities.getEntityPatch(owner) instanceof PlayerPatch<?> playerPatch) {
                playerPatch.playAnimationSynchronized(playerPatch.isInAir() ? DarkNightPursuitersAnimations.HOOK_AIR : DarkNightPursuitersAnimations.HOOK_GROUND, 0.0F);
            }
        }
        this.m_146870_();
    }
}
