/*
 * Implements Tier as an enum with a single constant, whose six constructor arguments are stored in
 * final fields and returned unchanged by the getters. The repair ingredient alone is held lazily:
 * its supplier is not called while the enum initializes, only on the first m_6282_ call.
 */
package net.evvavo.ef_awaken.item;

import java.util.function.Supplier;

import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.NotNull;

public enum EFATiers implements Tier {

    /**
     * Arguments map in order to level, uses, speed, damage, enchantmentValue and the repair
     * supplier; uses is Integer.MAX_VALUE, the largest int.
     */
    EFA_NEVER_BREAK(4, Integer.MAX_VALUE, 0f, 0f, 30,
            () -> Ingredient.m_43929_(Items.f_42418_));

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    private final LazyLoadedValue<Ingredient> repairIngredient;

    EFATiers(int pLevel, int pUses, float pSpeed, float pDamage, int pEnchantmentValue, Supplier<Ingredient> pRepairIngredient) {
        this.level = pLevel;
        this.uses = pUses;
        this.speed = pSpeed;
        this.damage = pDamage;
        this.enchantmentValue = pEnchantmentValue;
        // LazyLoadedValue runs the supplier once, on the first m_13971_ call, and later calls get
        // that same cached Ingredient.
        this.repairIngredient = new LazyLoadedValue<>(pRepairIngredient);
    }

    @Override
    public int m_6609_() {
        // For EFA_NEVER_BREAK this always returns Integer.MAX_VALUE.
        return this.uses;
    }

    @Override
    public float m_6624_() {
        return this.speed;
    }

    @Override
    public float m_6631_() {
        return this.damage;
    }

    @Override
    public int m_6604_() {
        return this.level;
    }

    @Override
    public int m_6601_() {
        return this.enchantmentValue;
    }

    @NotNull
    @Override
    public Ingredient m_6282_() {
        return this.repairIngredient.m_13971_();
    }
}
