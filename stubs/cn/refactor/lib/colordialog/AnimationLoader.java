// Stand-in for ColorDialog's cn.refactor.lib.colordialog.AnimationLoader: the dialog frame's grow-in and shrink-out animations.
package cn.refactor.lib.colordialog;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Builds in code a 200 ms scale about the centre between 0.7 and full size with a matching fade,
 * held at its last frame.
 */
public final class AnimationLoader {

    private static final long DURATION = 200;

    private AnimationLoader() {
    }

    public static AnimationSet getInAnimation(Context context) {
        return build(0.7f, 1f, 0f, 1f);
    }

    public static AnimationSet getOutAnimation(Context context) {
        return build(1f, 0.7f, 1f, 0f);
    }

    private static AnimationSet build(float fromScale, float toScale, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        return set;
    }
}
