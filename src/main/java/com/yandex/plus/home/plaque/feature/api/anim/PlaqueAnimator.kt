package com.yandex.plus.home.plaque.feature.api.anim

import android.view.ViewGroup
import androidx.transition.E_2

interface PlaqueAnimator {

    fun animate(
        viewGroup: ViewGroup,
        duration: Long,
        plaqueType: PlaqueType,
        listener: E_2.i_2,
    )

    /**
     * Callers pick the plaque kind, and the animation can vary by kind.
     */
    enum class PlaqueType {

        DEFAULT,

        CONDITIONAL,
    }
}
