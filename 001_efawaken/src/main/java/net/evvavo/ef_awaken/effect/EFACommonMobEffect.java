/*
 * A plain MobEffect subclass whose constructor only forwards the category and colour to MobEffect,
 * adding no behaviour.
 */
package net.evvavo.ef_awaken.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class EFACommonMobEffect extends MobEffect {

    public EFACommonMobEffect(MobEffectCategory pCategory, int pColor) {
        super(pCategory, pColor);
    }

}
