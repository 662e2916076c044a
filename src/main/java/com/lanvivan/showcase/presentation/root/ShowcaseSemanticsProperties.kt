package com.lanvivan.showcase.presentation.root

import androidx.compose.ui.semantics.SemanticsPropertyKey

/**
 * Semantics keys of the showcase screen, read by tests.
 */
object ShowcaseSemanticsProperties {
    val ShowcaseTabIsSelected = SemanticsPropertyKey<Boolean>("ShowcaseTabIsSelected")
}
