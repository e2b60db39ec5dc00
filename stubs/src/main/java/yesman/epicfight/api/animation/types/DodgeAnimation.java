// Stand-in for Epic Fight's DodgeAnimation: attacks that reach its player while it plays are dodged.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.animation.AnimationManager;

public class DodgeAnimation extends StaticAnimation {
    public DodgeAnimation(float totalTime, AnimationManager.AnimationAccessor<? extends DodgeAnimation> accessor) {
        super(totalTime, accessor);
    }
}
