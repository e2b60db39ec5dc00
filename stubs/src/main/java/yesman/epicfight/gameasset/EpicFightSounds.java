// Stand-in for Epic Fight's sounds.
package yesman.epicfight.gameasset;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class EpicFightSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ResourceLocation.parse("sound_event"), "epicfight");
    public static final RegistryObject<SoundEvent> BLADE_HIT = sound("entity.hit.blade");
    public static final RegistryObject<SoundEvent> WHOOSH = sound("entity.weapon.whoosh");
    public static final RegistryObject<SoundEvent> CLASH = sound("entity.hit.clash");

    private static RegistryObject<SoundEvent> sound(String name) {
        return SOUNDS.register(name, () -> new SoundEvent(ResourceLocation.fromNamespaceAndPath("epicfight", name)));
    }
}
