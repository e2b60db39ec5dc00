/*
 * Holds the deferred register for this mod's mob effects under the epicfight_awaken namespace and
 * registers one effect through it.
 */
package net.evvavo.ef_awaken.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EFAMobEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "epicfight_awaken");

    /**
     * The supplier builds a beneficial EFACommonMobEffect with colour 0xff1010 only when the
     * register runs, so CURSE_OF_NIGHT.get() works only after registration.
     */
    public static final RegistryObject<MobEffect> CURSE_OF_NIGHT = EFFECTS.register("curse_of_night", () -> new EFACommonMobEffect(MobEffectCategory.BENEFICIAL, 0xff1010));
}
