// Stand-in for Epic Fight's AnimationProperty.
package yesman.epicfight.api.animation.property;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;

public class AnimationProperty {
    public static class AttackPhaseProperty<T> {
        public static final AttackPhaseProperty<Set<TagKey<DamageType>>> SOURCE_TAG = new AttackPhaseProperty<>();
    }
}
