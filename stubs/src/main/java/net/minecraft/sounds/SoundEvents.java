// Stand-in for Minecraft's SoundEvents (the ones the mods play).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11852_ = of("entity.enderman.teleport");
    public static final SoundEvent f_12169_ = of("block.note_block.didgeridoo");
    public static final SoundEvent f_12556_ = of("entity.wither.death");
    public static final SoundEvent ARROW_HIT = of("entity.arrow.hit");

    private static SoundEvent of(String name) {
        return new SoundEvent(ResourceLocation.parse(name));
    }
}
