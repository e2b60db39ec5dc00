/*
 * Defines the weapon capability preset for the Dark Night Pursuiters blade and registers it with
 * Epic Fight. The preset is a function from an item to a capability builder, so every builder
 * step, including reads of the EFASkills fields, runs only when a weapon is set up, after skills
 * are built. Style is chosen per call from the off-hand: if the off-hand item's passive is this
 * weapon's passive, the holder fights in TWO_HAND style with the custom combo, innate skill and
 * motions. Otherwise the preset falls back to ONE_HAND with dagger attacks.
 */
package net.evvavo.ef_awaken.efassets;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.evvavo.ef_awaken.EFAwaken;
import net.evvavo.ef_awaken.efassets.animations.DarkNightPursuitersAnimations;

import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponCapability;

@Mod.EventBusSubscriber(modid = EFAwaken.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class EFAWeaponPreset
{
    /**
     * Three oriented boxes make up the hitbox: the next three values give their size and the last
     * three shift their center, here 0.6 along negative z.
     */
    public static final Collider DP = new MultiOBBCollider(3,0.4,0.4,0.8,0,0,-0.6);
    public static final Function<Item, CapabilityItem.Builder> DARKNIGHT_PURSUITERS = (item) -> WeaponCapability.builder()
            .category(CapabilityItem.WeaponCategories.SWORD)
            .styleProvider((entityPatch) -> {
                // The off-hand capability decides the style, so a single blade with no matching
                // off-hand stays in ONE_HAND.
                CapabilityItem offCapability = entityPatch.getHoldingItemCapability(InteractionHand.OFF_HAND);
                // Comparison is by reference, so it only matches an item whose capability returns
                // the very instance built in EFASkills.
                if(offCapability.getPassiveSkill() == EFASkills.DARKNIGHT_PURSUITERS_PASSIVE)
                {
                    // Two blades held together: this selects the six-entry combo, the innate skill
                    // and the motion overrides registered for TWO_HAND below.
                    return CapabilityItem.Styles.TWO_HAND;
                }
                // Any other off-hand, empty included, lands here and uses the five dagger
                // animations, with no innate skill from this preset.
                return CapabilityItem.Styles.ONE_HAND;
            })
            .collider(DP)
            .hitSound(EpicFightSounds.BLADE_HIT.get())
            .swingSound(EpicFightSounds.WHOOSH.get())
            .hitParticle(EpicFightParticles.HIT_BLADE.get())
            .canBePlacedOffhand(true)
            .weaponCombinationPredicator((entityPatch) -> {
                // Same check as the style provider, so the item counts as paired exactly when
                // TWO_HAND style is chosen.
                CapabilityItem offCapability = entityPatch.getHoldingItemCapability(InteractionHand.OFF_HAND);
                // For example, a Dark Night Pursuiters blade in each hand returns true here, and a
                // shield in the off-hand returns false.
                return offCapability.getPassiveSkill() == EFASkills.DARKNIGHT_PURSUITERS_PASSIVE;
            })
            .newStyleCombo(CapabilityItem.Styles.ONE_HAND,
                Animations.DAGGER_AUTO1,
                Animations.DAGGER_AUTO2,
                Animations.DAGGER_AUTO3,
                Animations.DAGGER_DASH,
                Animations.DAGGER_AIR_SLASH)
            .newStyleCombo(CapabilityItem.Styles.TWO_HAND,
                DarkNightPursuitersAnimations.DP_AUTO_1,
                DarkNightPursuitersAnimations.DP_AUTO_2,
                DarkNightPursuitersAnimations.DP_AUTO_3,
                DarkNightPursuitersAnimations.DP_AUTO_4,
                DarkNightPursuitersAnimations.DP_DASH,
                DarkNightPursuitersAnimations.DP_AIR_ATTACK)
            .passiveSkill(EFASkills.DARKNIGHT_PURSUITERS_PASSIVE)
            .innateSkill(CapabilityItem.Styles.TWO_HAND, (itemstack) -> EFASkills.DARKNIGHT_PURSUITERS)
            .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.BLOCK, DarkNightPursuitersAnimations.DP_GUARD)
            .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.IDLE, Animations.BIPED_HOLD_LONGSWORD)
            .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.WALK, Animations.BIPED_WALK_SPEAR)
            .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.RUN, Animations.BIPED_RUN_LONGSWORD)
            .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.KNEEL, Animations.BIPED_HOLD_DUAL_WEAPON)
            .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.SNEAK, Animations.BIPED_HOLD_DUAL_WEAPON);

    /**
     * Runs on the mod bus when Epic Fight collects weapon presets, so the function is in the type
     * map before weapon capabilities are built from it.
     */
    @SubscribeEvent
    public static void register(WeaponCapabilityPresetRegistryEvent event)
    {
        // Stored under this mod's namespace with the path darknight_pursuiters, the id that weapon
        // capability data uses to pick this preset.
        event.getTypeEntry().put(ResourceLocation.fromNamespaceAndPath(EFAwaken.MOD_ID, "darknight_pursuiters"), DARKNIGHT_PURSUITERS);
    }
}
