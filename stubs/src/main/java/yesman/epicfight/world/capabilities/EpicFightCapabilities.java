// Stand-in for Epic Fight's EpicFightCapabilities: entity patches through a capability, item capabilities from the weapon data files.
package yesman.epicfight.world.capabilities;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.registries.ForgeRegistries;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class EpicFightCapabilities {
    public static final Capability<EntityPatch<?>> CAPABILITY_ENTITY = CapabilityManager.get(new CapabilityToken<EntityPatch<?>>() {
    });
    private static final Map<Item, CapabilityItem> ITEMS = new HashMap<>();

    public static EntityPatch<?> getEntityPatch(Entity entity) {
        return entity == null ? null : entity.getCapability(CAPABILITY_ENTITY, null).orElse(null);
    }

    public static <P> Optional<P> getUnparameterizedEntityPatch(Entity entity, Class<P> patchClass) {
        EntityPatch<?> patch = getEntityPatch(entity);
        return patchClass.isInstance(patch) ? Optional.of(patchClass.cast(patch)) : Optional.empty();
    }

    public static <E extends Entity, P> Optional<P> getParameterizedEntityPatch(Entity entity, Class<E> entityClass, Class<P> patchClass) {
        return entityClass.isInstance(entity) ? getUnparameterizedEntityPatch(entity, patchClass) : Optional.empty();
    }

    public static CapabilityItem getItemCapability(ItemStack stack) {
        if (stack.isEmpty()) return CapabilityItem.EMPTY;
        // Each item's capability is built once and cached, so a changed data file is not read
        // again, while Epic Fight rebuilds these on data reload.
        return ITEMS.computeIfAbsent(stack.getItem(), item -> {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            InputStream in = EpicFightCapabilities.class.getClassLoader().getResourceAsStream("data/" + id.namespace() + "/capabilities/weapons/" + id.path() + ".json");
            if (in == null) return CapabilityItem.EMPTY;
            String type = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("type").getAsString();
            Function<Item, CapabilityItem.Builder> preset = WeaponCapabilityPresetRegistryEvent.PRESETS.get(ResourceLocation.parse(type));
            return preset == null ? CapabilityItem.EMPTY : preset.apply(item).build();
        });
    }
}
