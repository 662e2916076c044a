/*
 * Adds a selection flag for showcase tabs to semantics, delegated to ShowcaseSemanticsProperties.
 */
package com.lanvivan.showcase.presentation.root

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

var SemanticsPropertyReceiver.showcaseTabIsSelected by ShowcaseSemanticsProperties.ShowcaseTabIsSelected
