/*
 * Carries per-call navigate settings; the defaults for animations, keyboard mode and back-stack
 * addition match what navigate uses when no options are passed.
 */
package com.yandex.messaging.navigation.lib

import android.view.View
import debug.Assertions

data class NavOptions(
    val navFlag: NavFlag = NavFlag.DEFAULT,
    val popupTo: Screen? = null,
    val popupToInclusive: Boolean = false,
    val sharedElements: Map<View, String>? = null,
    val navAnimations: NavAnimations = NavAnimations.slide,
    val softInputMode: SoftInputMode = SoftInputMode.HIDDEN,
    val backStack: List<Screen>? = null,
    val addToBackStack: Boolean = true,
) {
    init {
        // backStack is read only under CLEAR_TASK, so a non-empty list with any other flag would
        // be ignored; an empty list passes.
        val backStackWithoutClearTask = backStack?.isNotEmpty() == true && navFlag != NavFlag.CLEAR_TASK
        if (!Assertions.isDisabled() && backStackWithoutClearTask) {
            Assertions.fail("backStack supported only with NavFlag.CLEAR_TASK flag")
        }
    }
}
