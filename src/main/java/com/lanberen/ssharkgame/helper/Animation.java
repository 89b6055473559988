/*
 * Static helpers that play animations loaded from resources: flip-in and flip-out animator sets on
 * any target object, and a zoom-out on an image view that hides the view afterwards.
 */
package com.lanberen.ssharkgame.helper;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lanberen.ssharkgame.R;

public class Animation {

    public static void flipInAnim(Context context, Object frontAnim) {
        // Each call inflates its own AnimatorSet, so two flips running together never share one
        // set.
        AnimatorSet mAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_in);
        mAnimatorSet.setTarget(frontAnim);
        mAnimatorSet.start();
    }

    public static void flipOutAnim(Context context, Object backAnim) {
        AnimatorSet mAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_out);
        mAnimatorSet.setTarget(backAnim);
        mAnimatorSet.start();
    }

    public static void zoomOutAnim(Context context, ImageView view) {
        android.view.animation.Animation anim = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
        view.startAnimation(anim);
        // After one second the animation is cleared and the view is set GONE, so it stops taking
        // layout space. The Handler binds to the calling thread's looper, so this must be called
        // on a looper thread such as the main thread.
        new Handler().postDelayed(() -> {
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }, 1000);
    }
}
