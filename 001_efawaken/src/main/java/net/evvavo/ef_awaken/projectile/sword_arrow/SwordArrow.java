/*
 * An arrow projectile that carries an Epic Fight attack animation. When it strikes an entity, it
 * builds an EpicFightDamageSource with a long stun and base impact 2.0. If the target accepts that
 * damage, it plays the blade-hit sound. Separately, a counter bumped in m_6901_ calls m_146870_
 * after 200 calls.
 */
package net.evvavo.ef_awaken.projectile.sword_arrow;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.evvavo.ef_awaken.entity.EFAEntities;

import org.jetbrains.annotations.NotNull;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.StunType;

public class SwordArrow extends AbstractArrow {

    /**
     * Only the three-argument constructor sets this, so arrows built by the two-argument
     * constructor attach a null animation to their damage source.
     */
    private AnimationManager.AnimationAccessor<AttackAnimation> accessor = null;
    /**
     * Starts at 0 and is only increased, in m_6901_.
     */
    private int life;

    public SwordArrow(EntityType<? extends AbstractArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public SwordArrow(Level pLevel, LivingEntity pShooter, AnimationManager.AnimationAccessor<AttackAnimation> accessor) {
        super(EFAEntities.SWORD_ARROW.get(), pShooter, pLevel);
        this.accessor = accessor;
    }

    /**
     * Returns false for every player passed in.
     */
    @Override
    protected boolean m_142470_(@NotNull Player pPlayer) {
        return false;
    }

    @Override
    protected @NotNull ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    @Override
    protected void m_6901_() {
        life++;
        if(life >= 200){
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        Entity target = pResult.m_82443_();
        // The value from m_36789_ is passed through m_14008_ with bounds 0 and Integer.MAX_VALUE,
        // then through m_14165_, and the result is the amount handed to m_6469_.
        int baseDamage = Mth.m_14165_(Mth.m_14008_(this.m_36789_(), 0, Integer.MAX_VALUE));
        Entity originalOwner = this.m_19749_();
        EpicFightDamageSource epicfightDamageSource;
        // The owner is read once, so a null owner skips both the initial position and the m_21335_
        // call.
        if (originalOwner == null) {
            epicfightDamageSource = new EpicFightDamageSource(this.m_269291_().m_269418_(this, null)).setStunType(StunType.LONG).setBaseImpact(2.0F).setAnimation(accessor);
        } else {
            epicfightDamageSource = new EpicFightDamageSource(this.m_269291_().m_269418_(this, this.m_19749_())).setInitialPosition(this.m_19749_().m_20182_()).setStunType(StunType.LONG).setBaseImpact(2.0F).setAnimation(accessor);
            if (originalOwner instanceof LivingEntity livingOwner) {
                livingOwner.m_21335_(target);
            }
        }

        // The follow-up steps run only when m_6469_ returns true. For pitch, a random term of 0.5
        // gives 1.2 / (0.5 * 0.2 + 0.9) = 1.2.
        if (target.m_6469_(epicfightDamageSource, baseDamage)) {
            target.f_19802_ = 0;
            this.m_5496_(EpicFightSounds.BLADE_HIT.get(), 1.0F, 1.2F / (f_19796_.m_188501_() * 0.2F + 0.9F));
            this.m_146870_();
        }
    }

    /**
     * Returns the same BLADE_HIT sound that a successful entity hit plays.
     */
    protected @NotNull SoundEvent m_7239_() {
        return EpicFightSounds.BLADE_HIT.get();
    }
}
