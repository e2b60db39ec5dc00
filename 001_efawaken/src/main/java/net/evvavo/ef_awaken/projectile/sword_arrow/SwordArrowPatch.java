/*
 * Gives an AbstractArrow Epic Fight projectile behaviour: it spawns a SWORD_ARROW_TRAIL particle
 * carrying the arrow's id when m_5776_ holds, builds no damage source, and stores one less than
 * the requested strike count.
 */
package net.evvavo.ef_awaken.projectile.sword_arrow;

import net.minecraft.world.entity.projectile.AbstractArrow;
import net.evvavo.ef_awaken.particle.EFAParticles;

import yesman.epicfight.world.capabilities.projectile.ProjectilePatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

public class SwordArrowPatch extends ProjectilePatch<AbstractArrow> {

    @Override
    public void onAddedToWorld() {
        if(this.getOriginal().m_9236_().m_5776_()){
            // The trail particle receives the arrow's entity id packed into its x coordinate
            double entityId = Double.longBitsToDouble(this.getOriginal().m_19879_());
            this.getOriginal().m_9236_().m_7106_(EFAParticles.SWORD_ARROW_TRAIL.get(),entityId,0.0,0.0,0.0,0.0,0.0);
        }
    }

    @Override
    public EpicFightDamageSource createEpicFightDamageSource() {
        return null;
    }

    @Override
    protected void setMaxStrikes(AbstractArrow projectileEntity, int maxStrikes) {
        // Narrowed to byte, so 3 stores 2 and 130 wraps to -127.
        projectileEntity.m_36767_((byte) (maxStrikes - 1));
    }
}
