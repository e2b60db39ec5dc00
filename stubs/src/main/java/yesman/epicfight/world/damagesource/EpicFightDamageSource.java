// Stand-in for Epic Fight's EpicFightDamageSource: stun, impact, animation, runtime tags and damage modifiers.
package yesman.epicfight.world.damagesource;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.phys.Vec3;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.utils.math.ValueModifier;

/**
 * Damage source that carries stun type, impact, animation, modifiers and runtime tags, and prints
 * them all in toString.
 */
public class EpicFightDamageSource extends DamageSource {
    private StunType stunType = StunType.SHORT;
    private float impact = 0.5F;
    private AnimationManager.AnimationAccessor<? extends StaticAnimation> animation;
    public final List<ValueModifier> modifiers = new ArrayList<>();

    public EpicFightDamageSource(DamageSource source) {
        super(source);
    }

    public EpicFightDamageSource setStunType(StunType stunType) {
        this.stunType = stunType;
        return this;
    }

    public EpicFightDamageSource setBaseImpact(float impact) {
        this.impact = impact;
        return this;
    }

    public EpicFightDamageSource setAnimation(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
        this.animation = animation;
        return this;
    }

    /**
     * Stub: the position is discarded, whereas Epic Fight keeps it.
     */
    public EpicFightDamageSource setInitialPosition(Vec3 position) {
        return this;
    }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getAnimation() {
        return animation;
    }

    public void attachDamageModifier(ValueModifier modifier) {
        modifiers.add(modifier);
    }

    public void addRuntimeTag(TagKey<DamageType> tag) {
        tags.add(tag);
    }

    @Override
    public String toString() {
        return "animation " + animation + ", stun " + stunType + ", impact " + impact + ", modifiers " + modifiers.stream().map(m -> "x" + m.multiplier()).toList()
                + ", tags " + tags.stream().map(t -> t.location().toString()).sorted().collect(Collectors.joining(" "));
    }
}
