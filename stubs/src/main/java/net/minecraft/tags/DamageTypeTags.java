// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268524_ = new TagKey<>(ResourceLocation.parse("is_projectile"));
    public static final TagKey<DamageType> f_268738_ = new TagKey<>(ResourceLocation.parse("bypasses_invulnerability"));
    public static final TagKey<DamageType> f_268467_ = new TagKey<>(ResourceLocation.parse("no_impact"));
}
