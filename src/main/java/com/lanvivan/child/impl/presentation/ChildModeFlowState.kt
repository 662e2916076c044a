/*
 * Holds the stored pin and age limit, plus the pin and age chosen but not yet saved.
 */
package com.lanvivan.child.impl.presentation

import child.age.AgeRestriction

data class ChildModeFlowState(
    val currentPin: String? = null,
    val selectedPin: String = "",
    val currentAgeRestriction: AgeRestriction? = null,
    val selectedAgeRestriction: AgeRestriction? = null,
    val isChangePinFlow: Boolean = false,
)
