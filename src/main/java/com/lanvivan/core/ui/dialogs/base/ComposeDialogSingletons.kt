/*
 * Holds lambda instances stored once as properties, so every use refers to the same object rather
 * than a fresh lambda. The public empty lambdas render nothing. The private preview lambdas build
 * a centered column of thirty repeated text lines followed by a button that calls the scope's
 * dismiss.
 */
package com.lanvivan.core.ui.dialogs.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.rounded.buttons.RoundedButton

internal object ComposeDialogSingletons {

    /**
     * Each is a single stored instance, so passing it as a default always yields the same object
     * across calls.
     */
    val emptyScopeContent: @Composable ComposeDialogScope.() -> Unit = {}
    val emptyContent: @Composable () -> Unit = {}
    val dialogScopeContent: @Composable ComposeDialogScope.() -> Unit = {}

    private val previewContent: @Composable ComposeDialogScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The range 0 until 30 runs i from 0 to 29, producing thirty identical lines of tall
            // content.
            for (i in 0 until 30) {
                Text("This is Dialog")
            }
            // onClick is the scope's dismiss, so the button closes whichever dialog supplied this
            // scope.
            RoundedButton(
                text = "Dismiss",
                onClick = dismiss
            )
        }
    }

    /**
     * Same layout and behavior as previewContent, held as a separate instance.
     */
    private val previewAltContent: @Composable ComposeDialogScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            for (i in 0 until 30) {
                Text("This is Dialog")
            }
            RoundedButton(
                text = "Dismiss",
                onClick = dismiss
            )
        }
    }
}
