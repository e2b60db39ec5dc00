// Stand-in for Epic Fight's StaticAnimation: a total time, state values over time ranges and timed events.
package yesman.epicfight.api.animation.types;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class StaticAnimation {
    public record State(float start, float end, EntityState.StateFactor<?> factor, Object value) {
    }

    public record TimedEvent(float time, Consumer<LivingEntityPatch<?>> action) {
    }

    public final AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor;
    public final float totalTime;
    public final List<State> states = new ArrayList<>();
    public final List<TimedEvent> events = new ArrayList<>();

    public StaticAnimation(float totalTime, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor) {
        this.totalTime = totalTime;
        this.accessor = accessor;
    }

    public <T> StaticAnimation addState(float start, float end, EntityState.StateFactor<T> factor, T value) {
        states.add(new State(start, end, factor, value));
        return this;
    }

    public StaticAnimation addEvent(float time, Consumer<LivingEntityPatch<?>> action) {
        events.add(new TimedEvent(time, action));
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getState(EntityState.StateFactor<T> factor, float time) {
        for (State s : states) if (s.factor == factor && time >= s.start && time < s.end) return (T) s.value;
        return null;
    }
}
