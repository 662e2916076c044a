package com.lanvivan.child.impl.presentation

import child.age.AgeRestriction2

/**
 * Empty selectedPin means no new pin has been entered; null restrictions mean none is stored or
 * chosen yet.
 */
data class ChildModeFlowState(
    val currentPin: String? = null,
    val selectedPin: String = "",
    val currentAgeRestriction: AgeRestriction2? = null,
    val selectedAgeRestriction: AgeRestriction2? = null,
    val isChangePinFlow: Boolean = false,
)
