// Stand-in for Epic Fight's CapabilityItem: style, combos, skills of a held item.
package yesman.epicfight.world.capabilities.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class CapabilityItem {
    public static final CapabilityItem EMPTY = new Builder().build();

    public enum Styles {
        COMMON, ONE_HAND, TWO_HAND
    }

    public enum WeaponCategories {
        NOT_WEAPON, SWORD
    }

    private final Builder builder;

    protected CapabilityItem(Builder builder) {
        this.builder = builder;
    }

    public Skill getPassiveSkill() {
        return builder.passiveSkill;
    }

    public Styles getStyle(LivingEntityPatch<?> patch) {
        return builder.styleProvider.apply(patch);
    }

    public Skill getInnateSkill(LivingEntityPatch<?> patch, ItemStack stack) {
        Function<ItemStack, Skill> skill = builder.innateSkills.get(getStyle(patch));
        return skill == null ? null : skill.apply(stack);
    }

    public List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> getAutoAttackMotion(LivingEntityPatch<?> patch) {
        // A style with no combo gives an empty list here; Epic Fight's base item falls back to
        // fist attacks.
        return builder.combos.getOrDefault(getStyle(patch), List.of());
    }

    public static class Builder {
        protected Function<LivingEntityPatch<?>, Styles> styleProvider = patch -> Styles.COMMON;
        protected Skill passiveSkill;
        protected final Map<Styles, Function<ItemStack, Skill>> innateSkills = new HashMap<>();
        protected final Map<Styles, List<AnimationManager.AnimationAccessor<? extends AttackAnimation>>> combos = new HashMap<>();

        public CapabilityItem build() {
            return new CapabilityItem(this);
        }
    }
}
