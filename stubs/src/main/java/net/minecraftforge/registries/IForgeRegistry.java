// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> extends Registry<T> {
    T getValue(ResourceLocation key);

    ResourceLocation getKey(T value);
}
