// Stand-in for Forge's registries: one name-to-value map per registry name.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new HashMap<>();
    public final ResourceLocation name;
    public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    private ForgeRegistry(ResourceLocation name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public static <T> ForgeRegistry<T> named(ResourceLocation name) {
        return (ForgeRegistry<T>) REGISTRIES.computeIfAbsent(name, ForgeRegistry::new);
    }

    public void register(ResourceLocation key, T value) {
        entries.put(key, value);
    }

    @Override
    public T getValue(ResourceLocation key) {
        return entries.get(key);
    }

    @Override
    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> e : entries.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }
}
