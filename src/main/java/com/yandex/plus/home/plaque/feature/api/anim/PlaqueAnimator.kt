/*
 * Contract for animating a view group over a duration, chosen by plaque type, reporting through a
 * transition listener.
 */
package com.yandex.plus.home.plaque.feature.api.anim

import android.view.ViewGroup
import androidx.transition.Transition

interface PlaqueAnimator {

    fun animate(
        viewGroup: ViewGroup,
        duration: Long,
        plaqueType: PlaqueType,
        listener: Transition.TransitionListener,
    )

    enum class PlaqueType {

        DEFAULT,

        CONDITIONAL,
    }
}
