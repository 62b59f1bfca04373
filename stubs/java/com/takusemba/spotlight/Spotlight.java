// Stand-in for Spotlight's walkthrough: a full-window FrameLayout on the activity's decor view,
// dimmed with the background colour, that shows each target's overlay view in turn. next() moves
// to the following target (or finishes after the last); finish() removes it. Duration and
// animation are accepted and not used: nothing is animated or cut out.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Spotlight {
    private final Activity activity;
    private final List<Target> targets;
    private final int backgroundColorRes;
    private final OnSpotlightListener listener;
    private FrameLayout container;
    private int index;

    private Spotlight(Builder builder) {
        activity = builder.activity;
        targets = builder.targets;
        backgroundColorRes = builder.backgroundColorRes;
        listener = builder.listener;
    }

    public void start() {
        if (container != null) return;
        container = new FrameLayout(activity);
        // Without setBackgroundColorRes the id is 0 and getColor throws; the real builder falls
        // back to a default colour.
        container.setBackgroundColor(activity.getColor(backgroundColorRes));
        container.setClickable(true);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (listener != null) listener.onStarted();
        show(0);
    }

    public void next() {
        if (container == null) return;
        if (index + 1 < targets.size()) show(index + 1);
        else finish();
    }

    public void finish() {
        if (container == null) return;
        ((ViewGroup) container.getParent()).removeView(container);
        container = null;
        if (listener != null) listener.onEnded();
    }

    private void show(int i) {
        index = i;
        container.removeAllViews();
        if (i < targets.size() && targets.get(i).overlay != null) {
            container.addView(targets.get(i).overlay,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public static class Builder {
        private final Activity activity;
        private List<Target> targets = new ArrayList<>();
        private int backgroundColorRes;
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(List<Target> targets) {
            this.targets = targets;
            return this;
        }

        public Builder setBackgroundColorRes(int backgroundColorRes) {
            this.backgroundColorRes = backgroundColorRes;
            return this;
        }

        public Builder setDuration(long duration) {
            return this;
        }

        public Builder setAnimation(TimeInterpolator interpolator) {
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(this);
        }
    }
}
