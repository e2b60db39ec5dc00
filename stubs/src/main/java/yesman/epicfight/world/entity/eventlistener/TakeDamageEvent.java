// Stand-in for Epic Fight's TakeDamageEvent.
package yesman.epicfight.world.entity.eventlistener;

import net.minecraft.world.damagesource.DamageSource;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class TakeDamageEvent {
    public static class Attack extends PlayerEvent<PlayerPatch<?>> {
        private final DamageSource source;
        private final boolean parried;
        private AttackResult.ResultType result;

        public Attack(PlayerPatch<?> playerPatch, DamageSource source, AttackResult.ResultType result, boolean parried) {
            super(playerPatch);
            this.source = source;
            this.result = result;
            this.parried = parried;
        }

        public DamageSource getDamageSource() {
            return source;
        }

        public AttackResult.ResultType getResult() {
            return result;
        }

        public void setResult(AttackResult.ResultType result) {
            this.result = result;
        }

        public boolean isParried() {
            return parried;
        }
    }
}
