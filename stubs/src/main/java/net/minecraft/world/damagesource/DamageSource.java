// Stand-in for Minecraft's DamageSource: a type name, its tags, the direct and the true attacker.
package net.minecraft.world.damagesource;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    public final String msgId;
    protected final Set<TagKey<DamageType>> tags;
    private final Entity directEntity;
    private final Entity causingEntity;

    /**
     * Keeps its own tag set, whereas Minecraft's checks the tags of the source's damage type.
     */
    public DamageSource(String msgId, Set<TagKey<DamageType>> tags, Entity directEntity, Entity causingEntity) {
        this.msgId = msgId;
        this.tags = new HashSet<>(tags);
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(DamageSource other) {
        this(other.msgId, other.tags, other.directEntity, other.causingEntity);
    }

    public Entity m_7639_() {
        return causingEntity;
    }

    public Entity m_7640_() {
        return directEntity;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return tags.contains(tag);
    }
}
