// Stand-in for Epic Fight's PlayerPatch: skill containers, stamina, events and the animation loop.
package yesman.epicfight.world.capabilities.entitypatch.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.main.EpicFightMod;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public abstract class PlayerPatch<T extends Player> extends LivingEntityPatch<T> {
    private final PlayerEventListener eventListener = new PlayerEventListener();
    public final Map<SkillSlots, SkillContainer> containers = new EnumMap<>(SkillSlots.class);
    public PlayerPatch<?> twin;
    private float stamina = 15.0F;
    private int tickSinceLastAction;
    public int guardTicks;
    public float modelYRot;

    protected PlayerPatch() {
        for (SkillSlots slot : SkillSlots.values()) containers.put(slot, new SkillContainer(this, slot));
        containers.get(SkillSlots.BASIC_ATTACK).setSkill(EpicFightMod.BASIC_ATTACK);
        containers.get(SkillSlots.DODGE).setSkill(EpicFightMod.STEP);
    }

    public PlayerEventListener getEventListener() {
        return eventListener;
    }

    public SkillContainer getSkill(SkillSlots slot) {
        return containers.get(slot);
    }

    public SkillContainer getSkill(Skill skill) {
        return containers.values().stream().filter(c -> c.getSkill() == skill).findFirst().orElse(null);
    }

    public float getStamina() {
        return stamina;
    }

    /**
     * The value is a fixed 15 here, while Epic Fight reads it from the player's max stamina
     * attribute.
     */
    public float getMaxStamina() {
        return 15.0F;
    }

    public void setStamina(float value) {
        stamina = Math.max(0, Math.min(value, getMaxStamina()));
    }

    public boolean isInAir() {
        return original.airTicks > 0;
    }

    public LivingEntity getTarget() {
        return original.getLastHurtMob();
    }

    /**
     * sync is ignored here, while Epic Fight sends the rotation to the other side when it is set.
     */
    public void setModelYRot(float yRot, boolean sync) {
        modelYRot = yRot;
    }

    public int getTickSinceLastAction() {
        return tickSinceLastAction;
    }

    public void playAnimationSynchronized(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation, float time) {
        animator.play(animation, time);
        if (twin != null) twin.animator.play(animation, time);
        tickSinceLastAction = 0;
        net.minecraft.server.Console.print("[epicfight] play " + animation);
        eventListener.triggerEvents(PlayerEventListener.EventType.ACTION_EVENT_SERVER, new PlayerEventListener.ActionEvent(this, animation));
    }

    public void updateEquipment() {
        CapabilityItem main = getHoldingItemCapability(InteractionHand.MAIN_HAND);
        containers.get(SkillSlots.WEAPON_INNATE).setSkill(main.getInnateSkill(this, original.m_21120_(InteractionHand.MAIN_HAND)));
        containers.get(SkillSlots.WEAPON_PASSIVE).setSkill(main.getPassiveSkill());
    }

    @SuppressWarnings("unchecked")
    public void tick() {
        AnimationPlayer player = animator.getPlayerFor(null);
        AnimationManager.AnimationAccessor<? extends StaticAnimation> current = player.animation;
        if (current != null) {
            float prev = player.elapsed, now = prev + 0.05F;
            player.elapsed = now;
            if (!isLogicalClient()) {
                for (StaticAnimation.TimedEvent e : current.get().events) if (e.time() > prev && e.time() <= now) e.action().accept(this);
                if (current.get() instanceof AttackAnimation attack) {
                    for (AttackAnimation.Phase phase : attack.phases) {
                        if (phase.contact() > prev && phase.contact() <= now) hit((AnimationManager.AnimationAccessor<? extends AttackAnimation>) current);
                        if (phase.end() > prev && phase.end() <= now && player.animation == current)
                            eventListener.triggerEvents(PlayerEventListener.EventType.ATTACK_PHASE_END_EVENT, new PlayerEventListener.AttackPhaseEndEvent(this, (AnimationManager.AnimationAccessor<? extends AttackAnimation>) current));
                    }
                }
            }
            if (player.animation == current && now >= current.get().totalTime) animator.play(null, 0);
        }
        tickSinceLastAction++;
        for (SkillContainer c : containers.values()) if (c.getSkill() != null) c.getSkill().updateContainer(c);
        if (guardTicks > 0) guardTicks--;
    }

    /**
     * This hits every living entity within 3 blocks of the bounding box, while Epic Fight tests
     * the weapon's collider along the animation.
     */
    private void hit(AnimationManager.AnimationAccessor<? extends AttackAnimation> animation) {
        AABB reach = original.m_20191_().inflate(3);
        for (var e : original.m_9236_().getEntities(original, reach)) {
            if (e instanceof LivingEntity target && !target.dead) {
                target.f_19802_ = 0;
                target.m_6469_(new EpicFightDamageSource(original.m_269291_().attack(original)).setAnimation(animation), original.getAttackDamage());
                target.f_19802_ = 0;
            }
        }
    }
}
