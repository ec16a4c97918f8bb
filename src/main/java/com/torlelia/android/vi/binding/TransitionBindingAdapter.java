/*
 * Starts a delayed transition on the ViewGroup so layout changes made right after the call animate
 * with the given transition.
 */
package com.torlelia.android.vi.binding;

import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.ViewGroup;

public class TransitionBindingAdapter {

    public static void beginTransition(ViewGroup view, Transition transition) {
        TransitionManager.beginDelayedTransition(view, transition);
    }
}
