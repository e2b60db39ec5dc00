/*
 * Marks a spot the player dodged from: it is placed at the owner's position, reports no damage
 * when hit, and passes any hit from someone other than the owner on as a successful dodge of that
 * owner. It removes itself after MAX_LIFE ticks.
 */
package net.evvavo.ef_awaken.entity.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.evvavo.ef_awaken.entity.EFAEntities;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public class EFADodgeIndicator extends Entity {
    //存在的最大tick
    private static final int MAX_LIFE = 20;
    /**
     * This is null when the entity is built through the registry constructor, and in that case
     * hits do nothing.
     */
    private PlayerPatch<?> ownerPatch;
    private int life;

    public EFADodgeIndicator(EntityType<? extends EFADodgeIndicator> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public EFADodgeIndicator(Level pLevel, PlayerPatch<?> ownerPatch) {
        this(EFAEntities.EFA_DODGE_INDICATOR.get(), pLevel);
        this.ownerPatch = ownerPatch;
        this.m_6021_(ownerPatch.getOriginal().m_20185_(), ownerPatch.getOriginal().m_20186_(), ownerPatch.getOriginal().m_20189_());
    }

    public PlayerPatch<?> getOwnerPatch() {
        return ownerPatch;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag pCompound) {
    }

    @Override
    protected void m_7380_(CompoundTag pCompound) {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // life starts at 0, so removal happens on the 20th tick.
        if (++life >= MAX_LIFE) {
            this.m_146870_();
        }
    }

    //其他实体攻击指示器，视为主人闪避了这次攻击
    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Hits caused by the owner are ignored so the player cannot trigger their own dodge, and
        // returning false reports that no damage was taken.
        if (ownerPatch != null && pSource.m_7639_() != ownerPatch.getOriginal()) {
            ownerPatch.getEventListener().triggerEvents(PlayerEventListener.EventType.DODGE_SUCCESS_EVENT, new PlayerEventListener.DodgeSuccessEvent(ownerPatch, pSource));
        }
        return false;
    }
}
