/*
 * fadeIn starts a one-second animation that takes the target's alpha from 0 to 1. The private
 * helpers split the builder setup into duration, target and value steps.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import animation5.AnimationScope
import animation5.AnimatorBuilder
import animation5.ViewScope
import animation5.animator

internal fun fadeIn(target: View) {
    animator {
        buildAnimator(target, this)
    }.start()
}

private fun buildAnimator(target: View, animator: AnimatorBuilder) {
    animator.configure {
        buildTargets(target, this)
    }
    animator.durationMs = 1000
}

private fun buildTargets(target: View, builder: AnimationScope) {
    with(builder) {
        target.forView {
            buildValues(this)
        }
    }
}

private fun buildValues(builder: ViewScope) {
    builder.animateAlpha(0f, 1f)
}
