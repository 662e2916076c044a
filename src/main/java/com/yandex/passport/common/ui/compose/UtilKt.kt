package com.yandex.passport.common.ui.compose

import android.app.Activity
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.yandex.passport.common.ui.AppTheme
import kotlinx.coroutines.flow.Flow

/**
 * Collects [Flow] in a [LaunchedEffect] while the lifecycle is at least started.
 *
 * @param effects The flow to collect.
 * @param onEffect A handler for collected values.
 */
@Composable
public fun <T> CollectEffects(
    effects: Flow<T>,
    onEffect: suspend (T) -> Unit,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keeps the latest onEffect without restarting collection when the lambda changes on
    // recomposition.
    val currentHandler by rememberUpdatedState(onEffect)

    LaunchedEffect(effects, lifecycle) {
        // Collection stops below STARTED and restarts from a fresh collect on return, so effects
        // emitted while stopped reach the handler only if the flow buffers them.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            effects.collect { currentHandler(it) }
        }
    }
}

/**
 * [CollectEffects] for callers that hold the flow as a receiver (`viewModel.labels.CollectEffects { }`).
 */
@Composable
@JvmName("collectEffectsOf")
public fun <T> Flow<T>.CollectEffects(onEffect: suspend (T) -> Unit) {
    CollectEffects(this, onEffect)
}

/**
 * Maps the Intent extras with [toParams], wrapping any failure into a [Result].
 */
public fun <T : Any> Activity.getParamsCatching(paramsName: String, toParams: Bundle.() -> T): Result<T> {
    // Both missing extras and exceptions thrown by toParams end up as a failed Result, never
    // thrown.
    return runCatching {
        val params = requireNotNull(intent.extras) {
            "$paramsName is missing in Intent"
        }
        toParams(params)
    }
}

@Composable
public fun isPassportInDarkMode(theme: AppTheme): Boolean = when (theme) {
    AppTheme.LIGHT -> false
    AppTheme.DARK -> true
    AppTheme.FOLLOW_SYSTEM -> isSystemInDarkTheme()
}

public fun getThemeResolver(theme: AppTheme): SystemBarStyle {
    return when (theme) {
        // Zero scrims are transparent; the lambda fixes the dark-mode check so icon contrast
        // follows the app theme, not the system.
        AppTheme.LIGHT -> SystemBarStyle.auto(0, 0) { false }
        AppTheme.DARK -> SystemBarStyle.auto(0, 0) { true }
        AppTheme.FOLLOW_SYSTEM -> SystemBarStyle.auto(0, 0)
    }
}
