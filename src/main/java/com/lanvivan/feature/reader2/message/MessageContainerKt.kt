/*
 * Collects messages from a MessageStore and turns each one into on-screen feedback: snackbars go
 * through a host pinned to the bottom of the screen, and error toasts go through ErrorReporter.
 * One remembered SnackbarHostState is shared by MessageHost, which draws snackbars, and by the
 * collecting effect, which queues them. Each branch of the collector ends by calling clear() on
 * the store once the message has been handled.
 */
package com.lanvivan.feature.reader2.message

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.error5.WrappedException
import app.feedback2.ErrorReporter
import util.handleEmptyMessage
import com.lanvivan.core.ui.compose.components.snackbar.SnackbarColors
import com.lanvivan.core.ui.compose.components.snackbar.SwipeableSnackbar
import kotlinx.coroutines.flow.collectLatest
import reader.theme.ReaderTheme

@Composable
internal fun MessageContainer(messageManager: MessageStore) {
    // remember keeps one host state across recompositions, so the collector and MessageHost share
    // the same snackbar queue.
    val snackBarHostState = remember { SnackbarHostState() }

    MessageHost(snackBarHostState)

    val context = LocalContext.current

    // With Unit as the key, the effect starts once on entering composition and is not restarted if
    // a different messageManager is passed later.
    LaunchedEffect(Unit) {
        // collectLatest cancels the block still running for an older message when a new one
        // arrives, so a snackbar still on screen loses its onActionClick and clear() calls.
        messageManager.getState().collectLatest { message ->
            when (message) {
                is MessageStore.Message2.SnackBar -> {
                    // showSnackbar suspends until the snackbar is dismissed, its Short duration
                    // runs out, or its action is tapped.
                    val result =
                        snackBarHostState.showSnackbar(
                            message = message.text.resolve(context),
                            actionLabel = message.actionText?.resolve(context),
                            duration = SnackbarDuration.Short,
                        )
                    // The callback runs only for an action tap, not for a swipe dismissal or a
                    // timeout.
                    if (result == SnackbarResult.ActionPerformed) {
                        message.onActionClick()
                    }
                    messageManager.clear()
                }
                is MessageStore.Message2.ErrorToast -> {
                    val error = message.error
                    // WrappedException goes to ErrorReporter.show, and any other error goes to the
                    // network-or-unexpected path.
                    when (error) {
                        is WrappedException -> ErrorReporter.show(context, error)
                        else -> ErrorReporter.showNetworkOrUnexpectedError(context, error)
                    }
                    messageManager.clear()
                }
                // An empty message still ends with clear(), just like the other branches.
                MessageStore.Message2.NoMessage -> {
                    handleEmptyMessage()
                    messageManager.clear()
                }
            }
        }
    }
}

@Composable
private fun MessageHost(hostState: SnackbarHostState) {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Padding is applied before the navigation-bar insets, so the two add up and the snackbar
        // sits 60dp above the system navigation bar.
        SnackbarHost(
            hostState,
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 60.dp)
                    .windowInsetsPadding(WindowInsets.navigationBars),
        ) { data ->
            showReaderSnackbar(data)
        }
    }
}

/**
 * Internal, so the preview lambdas in MessageContainerSingletons render with exactly the same
 * styling as live messages.
 */
@Composable
internal fun showReaderSnackbar(data: SnackbarData) {
    ReaderSnackbar(
        data,
    )
}

@Composable
private fun ReaderSnackbar(data: SnackbarData) {
    // Text and action use the same content color, so the action label is not shown in a separate
    // accent color.
    SwipeableSnackbar(
        data,
        colors =
            SnackbarColors(
                containerColor = ReaderTheme.colors.snackbarBackground(),
                textColor = ReaderTheme.colors.snackbarContent(),
                actionColor = ReaderTheme.colors.snackbarContent()
            ),
    )
}
