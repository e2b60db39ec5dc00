// Stand-in for Epic Fight's damage type tags.
package yesman.epicfight.world.damagesource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;

public class EpicFightDamageTypeTags {
    public static final TagKey<DamageType> WEAPON_INNATE = tag("weapon_innate");
    public static final TagKey<DamageType> BYPASS_DODGE = tag("bypass_dodge");
    public static final TagKey<DamageType> UNBLOCKALBE = tag("unblockable");
    public static final TagKey<DamageType> GUARD_PUNCTURE = tag("guard_puncture");

    private static TagKey<DamageType> tag(String name) {
        // Unlike Minecraft's TagKey, this one carries no damage-type registry key.
        return new TagKey<>(ResourceLocation.fromNamespaceAndPath("epicfight", name));
    }
}
