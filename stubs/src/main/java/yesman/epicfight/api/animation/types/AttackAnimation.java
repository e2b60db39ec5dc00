// Stand-in for Epic Fight's AttackAnimation: phases of antic, contact and recovery.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.animation.AnimationManager;

public class AttackAnimation extends StaticAnimation {
    public record Phase(float start, float contact, float recovery, float end) {
    }

    public final Phase[] phases;

    public AttackAnimation(AnimationManager.AnimationAccessor<? extends AttackAnimation> accessor, Phase... phases) {
        super(phases[phases.length - 1].end, accessor);
        this.phases = phases;
    }

    public int getPhaseOrderByTime(float time) {
        for (int i = 0; i < phases.length; i++) if (time < phases[i].end) return i;
        return phases.length - 1;
    }
}
