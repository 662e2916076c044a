/*
 * Holds composable lambdas for a snackbar. The demo content remembers one SnackbarHostState and a
 * coroutine scope, shows a button, and places the host at the bottom centre through
 * SynthesisSnackbar.renderHost. Tapping the button replaces any visible snackbar with a new one.
 * The public host lambda passes each SnackbarData to SynthesisSnackbar.render.
 */
package com.lanvivan.feature.reader2.synthesis.impl.ui.snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

object SynthesisSnackbarComposables {

    private val buttonLambda: @Composable RowScope.() -> Unit = { Text("Show Snackbar") }

    private val snackbarLambda2: @Composable () -> Unit = {
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()

        Box(modifier = Modifier.fillMaxWidth()) {
            Button(
                onClick = {
                    scope.launch {
                        // The host state shows one snackbar at a time and queues later calls, so
                        // the current one is dismissed first to let the new message appear at
                        // once.
                        snackbarHostState.currentSnackbarData?.dismiss()
                        // showSnackbar suspends until the snackbar is dismissed, which is why it
                        // runs inside the remembered scope rather than in the click handler.
                        snackbarHostState.showSnackbar("hello")
                    }
                },
                content = buttonLambda
            )

            SynthesisSnackbar.renderHost(
                snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }

    val snackbarHostLambda: @Composable (snackbarData: SnackbarData) -> Unit = { SynthesisSnackbar.render(it) }
}
