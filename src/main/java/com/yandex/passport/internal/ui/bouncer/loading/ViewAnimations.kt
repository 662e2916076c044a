package com.yandex.passport.internal.ui.bouncer.loading

import android.view.View
import animations.AnimatorBuilder
import animations.TargetsBuilder
import animations.ViewTargetBuilder
import animations.animator
import timeunits.durationOf

/**
 * Fades the view from fully transparent to fully opaque over one second and starts at once.
 */
internal fun fadeIn(target: View) {
    animator {
        buildAnimator(target, this)
    }.start()
}

private fun buildAnimator(target: View, animator: AnimatorBuilder) {
    animator.targets {
        buildTargets(target, this)
    }
    // The duration applies to every target registered above.
    animator.duration(durationOf(seconds = 1))
}

private fun buildTargets(target: View, builder: TargetsBuilder) {
    builder.invoke(target) {
        buildValues(this)
    }
}

private fun buildValues(builder: ViewTargetBuilder) {
    builder.alpha(0f, 1f)
}
