// Stand-in for Minecraft's LivingEntity: health, effects, hands, hurt and death.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Console;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    public double maxHealth = baseMaxHealth();
    private float health = (float) maxHealth;
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private LivingEntity lastHurtMob;
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    public boolean dead;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    protected double baseMaxHealth() {
        return 20;
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) maxHealth;
    }

    public void m_21153_(float value) {
        health = Math.max(0, Math.min(value, m_21233_()));
    }

    public boolean m_7292_(MobEffectInstance effect) {
        return m_147215_(effect, null);
    }

    /**
     * Always overwrites and returns true; Minecraft first checks that the effect applies, fires
     * Forge events and merges with an existing instance.
     */
    public boolean m_147215_(MobEffectInstance effect, Entity source) {
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public void m_21335_(Entity target) {
        if (target instanceof LivingEntity living) lastHurtMob = living;
    }

    public LivingEntity getLastHurtMob() {
        return lastHurtMob;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
        MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this));
    }

    public float getAttackDamage() {
        return 1 + (mainHand.getItem() instanceof SwordItem sword ? sword.getDamage() : 0);
    }

    /**
     * Subtracts the raw amount with no armor or effect reduction and rejects untagged hits while
     * the timer is above 10, whereas Minecraft lets a larger hit through for the difference.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (level.m_5776_() || dead || m_213877_()) return false;
        if (f_19802_ > 10 && !source.m_269533_(DamageTypeTags.f_268738_)) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        amount = hurt.getAmount();
        f_19802_ = 20;
        if (source.m_7639_() instanceof LivingEntity attacker) attacker.m_21335_(this);
        m_21153_(health - amount);
        Console.print(String.format("[hurt] %s took %.2f, health %.2f/%.2f", describe(), amount, health, m_21233_()));
        if (health <= 0) die(source);
        return true;
    }

    /**
     * Removes a non-player at once; Minecraft keeps the body for a death animation first.
     */
    public void die(DamageSource source) {
        if (dead) return;
        m_21153_(0);
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        Console.print("[death] " + describe() + " died");
        if (!(this instanceof net.minecraft.world.entity.player.Player)) m_146870_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        for (MobEffectInstance effect : new ArrayList<>(effects.values())) {
            if (!effect.tickDown()) {
                effects.remove(effect.m_19544_());
                Console.print("[effect] " + effect + " wore off " + describe());
            }
        }
    }
}
