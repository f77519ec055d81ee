// Replacement for the florent37 ViewAnimator, written from its callers: one AnimatorSet per step, steps chained by thenAnimate.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private final List<AnimationBuilder> builders = new ArrayList<>();
    /**
     * Defaults to 300 ms in this stub, unlike the library's ViewAnimator, whose default duration
     * is 3000 ms.
     */
    private long duration = 300;
    private Interpolator interpolator;
    private int repeatCount = 0;
    private int repeatMode = ValueAnimator.RESTART;
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;
    private ViewAnimator prev;
    private ViewAnimator next;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        builders.add(builder);
        return builder;
    }

    AnimationBuilder thenAnimate(View... views) {
        ViewAnimator step = new ViewAnimator();
        step.prev = this;
        next = step;
        return step.addAnimationBuilder(views);
    }

    void duration(long duration) {
        this.duration = duration;
    }

    void interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    void repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    void repeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    void onStart(AnimationListener.Start listener) {
        startListener = listener;
    }

    void onStop(AnimationListener.Stop listener) {
        stopListener = listener;
    }

    // Starts the first step of the chain; each step starts the next when it ends.
    public ViewAnimator start() {
        if (prev != null) prev.start();
        else run();
        return this;
    }

    private void run() {
        List<Animator> animators = new ArrayList<>();
        boolean waitForHeight = false;
        for (AnimationBuilder builder : builders) {
            animators.addAll(builder.getAnimators());
            waitForHeight |= builder.isWaitForHeight();
        }
        for (Animator animator : animators) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).setRepeatCount(repeatCount);
                ((ValueAnimator) animator).setRepeatMode(repeatMode);
            }
        }
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (interpolator != null) set.setInterpolator(interpolator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) startListener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) stopListener.onStop();
                if (next != null) next.run();
            }
        });
        final View first = builders.get(0).getViews().length > 0 ? builders.get(0).getViews()[0] : null;
        if (waitForHeight && first != null && first.getHeight() == 0) {
            first.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    first.getViewTreeObserver().removeOnPreDrawListener(this);
                    set.start();
                    return true;
                }
            });
        } else {
            set.start();
        }
    }
}
