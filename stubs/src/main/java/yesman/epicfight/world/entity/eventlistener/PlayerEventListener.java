// Stand-in for Epic Fight's PlayerEventListener and the events it carries.
package yesman.epicfight.world.entity.eventlistener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

public class PlayerEventListener {
    public static final class EventType<T extends PlayerEvent<?>> {
        public static final EventType<SkillCastEvent> SKILL_CAST_EVENT = new EventType<>();
        public static final EventType<DodgeSuccessEvent> DODGE_SUCCESS_EVENT = new EventType<>();
        public static final EventType<TakeDamageEvent.Attack> TAKE_DAMAGE_EVENT_ATTACK = new EventType<>();
        public static final EventType<DealDamageEvent> DEAL_DAMAGE_EVENT_HURT = new EventType<>();
        public static final EventType<ActionEvent> ACTION_EVENT_SERVER = new EventType<>();
        public static final EventType<AttackPhaseEndEvent> ATTACK_PHASE_END_EVENT = new EventType<>();
    }

    private final Map<EventType<?>, Map<UUID, Consumer<?>>> listeners = new HashMap<>();

    public <T extends PlayerEvent<?>> void addEventListener(EventType<T> type, UUID uuid, Consumer<T> listener) {
        listeners.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(uuid, listener);
    }

    public void removeListener(EventType<?> type, UUID uuid) {
        listeners.getOrDefault(type, new HashMap<>()).remove(uuid);
    }

    @SuppressWarnings("unchecked")
    public <T extends PlayerEvent<?>> boolean triggerEvents(EventType<T> type, T event) {
        for (Consumer<?> l : new ArrayList<>(listeners.getOrDefault(type, Map.of()).values())) ((Consumer<T>) l).accept(event);
        return event.isCanceled();
    }

    public static class DodgeSuccessEvent extends PlayerEvent<PlayerPatch<?>> {
        private final DamageSource source;

        public DodgeSuccessEvent(PlayerPatch<?> patch, DamageSource source) {
            super(patch);
            this.source = source;
        }

        public DamageSource getDamageSource() {
            return source;
        }
    }

    public static class DealDamageEvent extends PlayerEvent<PlayerPatch<?>> {
        private final LivingEntity target;
        private final EpicFightDamageSource source;

        public DealDamageEvent(PlayerPatch<?> patch, LivingEntity target, EpicFightDamageSource source) {
            super(patch);
            this.target = target;
            this.source = source;
        }

        public LivingEntity getTarget() {
            return target;
        }

        public EpicFightDamageSource getDamageSource() {
            return source;
        }
    }

    public static class ActionEvent extends PlayerEvent<PlayerPatch<?>> {
        private final AnimationManager.AnimationAccessor<? extends StaticAnimation> animation;

        public ActionEvent(PlayerPatch<?> patch, AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
            super(patch);
            this.animation = animation;
        }

        public AnimationManager.AnimationAccessor<? extends StaticAnimation> getAnimation() {
            return animation;
        }
    }

    public static class AttackPhaseEndEvent extends PlayerEvent<PlayerPatch<?>> {
        private final AnimationManager.AnimationAccessor<? extends AttackAnimation> animation;

        public AttackPhaseEndEvent(PlayerPatch<?> patch, AnimationManager.AnimationAccessor<? extends AttackAnimation> animation) {
            super(patch);
            this.animation = animation;
        }

        public AnimationManager.AnimationAccessor<? extends AttackAnimation> getAnimation() {
            return animation;
        }
    }
}
