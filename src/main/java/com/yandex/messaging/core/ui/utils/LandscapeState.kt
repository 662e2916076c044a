/*
 * Exposes whether the screen is in landscape as Compose state. The state is created once from the
 * first configuration and kept across recompositions, and the effect restarts for each new
 * configuration object, writing that configuration's orientation into the same state.
 */
package com.yandex.messaging.core.ui.utils

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun isLandscapeState(): State<Boolean> {
    val configuration = LocalConfiguration.current

    val isLandscape = remember {
        mutableStateOf(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    LaunchedEffect(configuration) {
        snapshotFlow { configuration.orientation }
            .collect { orientation ->
                isLandscape.value = orientation == Configuration.ORIENTATION_LANDSCAPE
            }
    }
    return isLandscape
}
