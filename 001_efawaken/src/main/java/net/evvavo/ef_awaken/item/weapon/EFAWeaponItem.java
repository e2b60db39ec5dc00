/*
 * A sword item that passes its tier, damage and speed modifiers and properties unchanged to
 * SwordItem. It overrides two inherited methods, m_7579_ and m_6813_, so that each returns true
 * and does nothing else.
 */
package net.evvavo.ef_awaken.item.weapon;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class EFAWeaponItem extends SwordItem {
    public EFAWeaponItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    /**
     * Never calls the SwordItem version, so none of the parent's work on the stack, target or
     * attacker happens here.
     */
    @Override
    public boolean m_7579_(@NotNull ItemStack pStack, @NotNull LivingEntity pTarget, @NotNull LivingEntity pAttacker) {
        return true;
    }

    /**
     * Also skips the parent version and returns true for every block state and position.
     */
    @Override
    public boolean m_6813_(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull BlockState pState, @NotNull BlockPos pPos, @NotNull LivingEntity pEntityLiving) {
        return true;
    }
}
