// Stand-in for Epic Fight's ProjectilePatch.
package yesman.epicfight.world.capabilities.projectile;

import net.minecraft.world.entity.projectile.Projectile;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

public abstract class ProjectilePatch<T extends Projectile> extends EntityPatch<T> {
    @Override
    public void onJoinWorld() {
        if (!isLogicalClient()) setMaxStrikes(original, 1);
        onAddedToWorld();
    }

    public void onAddedToWorld() {
    }

    public abstract EpicFightDamageSource createEpicFightDamageSource();

    protected abstract void setMaxStrikes(T projectileEntity, int maxStrikes);
}
