// Stand-in for Epic Fight's Animator: one layer, one animation player.
package yesman.epicfight.api.animation;

import yesman.epicfight.api.animation.types.StaticAnimation;

public class Animator {
    private final AnimationPlayer player = new AnimationPlayer();

    public AnimationPlayer getPlayerFor(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
        return animation == null || player.animation == animation ? player : null;
    }

    public void play(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation, float time) {
        player.animation = animation;
        player.elapsed = time;
    }
}
