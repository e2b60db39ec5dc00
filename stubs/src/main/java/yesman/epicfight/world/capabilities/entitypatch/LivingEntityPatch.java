// Stand-in for Epic Fight's LivingEntityPatch: an animator and the held items' capabilities.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.server.Console;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class LivingEntityPatch<T extends LivingEntity> extends EntityPatch<T> {
    protected final Animator animator = new Animator();

    public Animator getAnimator() {
        return animator;
    }

    public EntityState getEntityState() {
        return new EntityState(animator.getPlayerFor(null));
    }

    public CapabilityItem getHoldingItemCapability(InteractionHand hand) {
        return EpicFightCapabilities.getItemCapability(original.m_21120_(hand));
    }

    public void onAttackBlocked(DamageSource source, LivingEntityPatch<?> opponent) {
        Console.print("[epicfight] " + original.describe() + "'s attack was blocked by " + opponent.getOriginal().describe());
    }
}
