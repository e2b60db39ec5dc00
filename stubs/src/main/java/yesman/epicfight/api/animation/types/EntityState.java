// Stand-in for Epic Fight's EntityState: the current animation's state values at its elapsed time.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.animation.AnimationPlayer;

public class EntityState {
    private final AnimationPlayer player;

    public EntityState(AnimationPlayer player) {
        this.player = player;
    }

    public <T> T getState(StateFactor<T> factor) {
        if (player.animation == null) return factor.defaultValue;
        T value = player.animation.get().getState(factor, player.elapsed);
        return value == null ? factor.defaultValue : value;
    }

    public boolean canBasicAttack() {
        if (player.animation == null) return true;
        return player.animation.get() instanceof AttackAnimation attack && player.elapsed >= attack.phases[attack.phases.length - 1].recovery();
    }

    public int getLevel() {
        if (player.animation == null || !(player.animation.get() instanceof AttackAnimation attack)) return 0;
        AttackAnimation.Phase phase = attack.phases[attack.getPhaseOrderByTime(player.elapsed)];
        return player.elapsed < phase.contact() ? 1 : player.elapsed < phase.recovery() ? 2 : player.elapsed < phase.end() ? 3 : 0;
    }

    public static class StateFactor<T> {
        public final String name;
        public final T defaultValue;

        public StateFactor(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }
}
