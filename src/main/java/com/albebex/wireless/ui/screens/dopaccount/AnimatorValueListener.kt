package com.albebex.wireless.ui.screens.dopaccount

import android.animation.ValueAnimator

/** Hands each value of an animation to [onUpdate] as text. */
internal class AnimatorValueListener(private val onUpdate: (String) -> Unit, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = onUpdate(animation.animatedValue.toString())
}
