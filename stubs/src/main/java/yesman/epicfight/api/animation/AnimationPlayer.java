// Stand-in for Epic Fight's AnimationPlayer: the playing animation and its elapsed time.
package yesman.epicfight.api.animation;

import yesman.epicfight.api.animation.types.StaticAnimation;

public class AnimationPlayer {
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> animation;
    public float elapsed;

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getRealAnimation() {
        return animation;
    }

    public float getElapsedTime() {
        return elapsed;
    }
}
