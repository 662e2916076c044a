/*
 * Shows the splash screen from the view model's state and fades it in. When the state is Content,
 * the box's alpha moves toward 1 and a body is composed. That body tells the view model once that
 * content is shown and hosts a Div2View bound to the state's data. Idle leaves an empty,
 * transparent box.
 */
package app.splash3

import android.os.Build
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.display.bindDisplayParams
import com.yandex.div.DivDataTag
import com.yandex.div.core.view2.Div2View
import splashscreen.SplashViewModel
import app.splash2.SplashState

@Composable
fun SplashScreenContent(
    viewModel: SplashViewModel,
    divViewCreator: () -> Div2View
) {
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    // Keyed on state, so the flag is rebuilt for every new state and is true only for Content.
    val isContentState by remember(state) {
        derivedStateOf { state is SplashState.Content }
    }
    // Eases the container between transparent and opaque over 200 ms.
    val alpha by animateFloatAsState(
        targetValue = if (isContentState) 1f else 0f,
        animationSpec = tween(durationMillis = 200)
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { this.alpha = alpha },
        contentAlignment = Alignment.Center
    ) {
        when (val currentState = state) {
            is SplashState.Content -> SplashContentBody(
                viewModel = viewModel,
                state = currentState,
                divViewCreator = divViewCreator
            )
            SplashState.Idle -> Unit
        }
    }
}

@Composable
private fun SplashContentBody(
    viewModel: SplashViewModel,
    state: SplashState.Content,
    divViewCreator: () -> Div2View
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so it runs once each time the body enters composition, not again when a new
    // Content value replaces the old one.
    LaunchedEffect(Unit) {
        viewModel.onContentShown()
    }

    val isDarkTheme = isSystemInDarkTheme()

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The factory runs only when the view is created; with no update block, a later change to
        // state.data or the theme does not rebind the view already shown.
        AndroidView({ context ->
            divViewCreator().apply {
                bindDisplayParams(
                    data = state.data,
                    tag = DivDataTag("SplashScreenContent"),
                    lifecycleOwner = lifecycleOwner,
                    // The dark theme flag is passed only below Android 12
                    isDarkTheme = isDarkTheme.takeIf { Build.VERSION.SDK_INT < Build.VERSION_CODES.S },
                    false
                )
            }
        }, modifier = Modifier.fillMaxSize())
    }
}
