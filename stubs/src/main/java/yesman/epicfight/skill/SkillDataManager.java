// Stand-in for Epic Fight's SkillDataManager: setDataSync also writes the twin container on the other side.
package yesman.epicfight.skill;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;

public class SkillDataManager {
    public final Map<SkillDataKey<?>, Object> values = new LinkedHashMap<>();
    private final SkillContainer container;

    SkillDataManager(SkillContainer container) {
        this.container = container;
        if (container.getSkill() == null) return;
        ForgeRegistry.<SkillDataKey<?>>named(ResourceLocation.fromNamespaceAndPath("epicfight", "skill_data_keys")).entries.values().forEach(key -> {
            if (key.owners.stream().anyMatch(c -> c.isInstance(container.getSkill()))) values.put(key, key.defaultValue);
        });
    }

    @SuppressWarnings("unchecked")
    public <T> T getDataValue(SkillDataKey<T> key) {
        if (!values.containsKey(key)) throw new IllegalStateException("no data key " + key + " for " + container.getSkill());
        return (T) values.get(key);
    }

    /**
     * Copies the value into the twin container's map by encoding and decoding it through the key's
     * codec. Epic Fight's manager instead sends a packet to the client.
     */
    public <T> void setDataSync(SkillDataKey<T> key, T value) {
        values.put(key, value);
        if (container.twin == null) return;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        key.codec.encoder().accept(buf, value);
        container.twin.getDataManager().values.put(key, key.codec.decoder().apply(buf));
    }
}
