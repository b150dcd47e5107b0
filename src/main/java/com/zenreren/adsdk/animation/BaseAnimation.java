/*
 * Defines an animation as the set of Animators built for a given View.
 */
package com.zenreren.adsdk.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
