// Stand-in for Epic Fight's WeaponCapability and its builder.
package yesman.epicfight.world.capabilities.item;

import java.util.List;
import java.util.function.Function;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.particle.HitParticleType;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Builds a weapon capability that keeps only the style provider, the combos, and the passive and
 * innate skills.
 */
public class WeaponCapability extends CapabilityItem {
    protected WeaponCapability(Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Category, collider, sounds, particle, offhand flag, combination predicate and living-motion
     * modifiers are dropped here, whereas Epic Fight's builder stores them.
     */
    public static class Builder extends CapabilityItem.Builder {
        public Builder category(WeaponCategories category) {
            return this;
        }

        public Builder styleProvider(Function<LivingEntityPatch<?>, Styles> provider) {
            styleProvider = provider;
            return this;
        }

        public Builder collider(Collider collider) {
            return this;
        }

        public Builder hitSound(SoundEvent sound) {
            return this;
        }

        public Builder swingSound(SoundEvent sound) {
            return this;
        }

        public Builder hitParticle(HitParticleType particle) {
            return this;
        }

        public Builder canBePlacedOffhand(boolean canBePlacedOffhand) {
            return this;
        }

        public Builder weaponCombinationPredicator(Function<LivingEntityPatch<?>, Boolean> predicator) {
            return this;
        }

        @SafeVarargs
        public final Builder newStyleCombo(Styles style, AnimationManager.AnimationAccessor<? extends AttackAnimation>... motions) {
            combos.put(style, List.of(motions));
            return this;
        }

        public Builder passiveSkill(Skill skill) {
            passiveSkill = skill;
            return this;
        }

        public Builder innateSkill(Styles style, Function<ItemStack, Skill> skill) {
            innateSkills.put(style, skill);
            return this;
        }

        public Builder livingMotionModifier(Styles style, LivingMotions motion, AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
            return this;
        }

        @Override
        public CapabilityItem build() {
            return new WeaponCapability(this);
        }
    }
}
