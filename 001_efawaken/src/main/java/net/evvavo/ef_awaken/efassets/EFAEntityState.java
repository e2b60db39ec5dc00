/*
 * Declares three boolean entity-state factors, all false by default, that animation states can
 * switch on to allow shadow stepping, blocking damage or dodging damage.
 */
package net.evvavo.ef_awaken.efassets;

import yesman.epicfight.api.animation.types.EntityState;

public class EFAEntityState
{
    public static final EntityState.StateFactor<Boolean> CAN_USE_SHADOW_STEP = new EntityState.StateFactor<>("can_use_shadow_step", false);
    public static final EntityState.StateFactor<Boolean> CAN_BLOCK_DAMAGE = new EntityState.StateFactor<>("can_block_damage", false);
    public static final EntityState.StateFactor<Boolean> CAN_DODGE_DAMAGE = new EntityState.StateFactor<>("can_dodge_damage", false);
}
