/*
 * Compose UI for the conductor screen. It fills the screen, lifts its content above the keyboard
 * and shows either an error screen with a retry button or the embedded Android view. While
 * loading, a centered accent spinner is drawn on top of whichever of those two is showing.
 */
package conductor.alice

import app.theme.Theme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.lanvivan.core.tanker.R as TankerStringResources
import com.lanvivan.core.ui.R as UiResources
import app.ui.loader.LoaderContent
import app.ui.screenstates.InfoScreen

@Composable
fun ConductorLayout(state: ConductorState) {
    // Nothing is composed when the state holds no view. The factory runs only when the AndroidView
    // first enters composition, so a different view in a later state is not swapped in.
    state.view?.let { aliceView ->
        AndroidView(
            factory = { aliceView },
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun ConductorLoader() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Theme.colors.background),
        contentAlignment = Alignment.Center
    ) {
        LoaderContent(
            strokeWidth = 2.dp,
            color = Theme.colors.accent,
            modifier = Modifier.size(48.dp)
        )
    }
}

@Composable
fun ConductorScreen(state: ConductorState, onRetryClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .imeAwarePadding(state.isMiniPanelVisible)
            .background(Theme.colors.background),
        contentAlignment = Alignment.Center
    ) {
        // Error takes the place of the content but not of the loader.
        if (state.isError) {
            InfoScreen(
                titleText = stringResource(TankerStringResources.string.something_went_wrong),
                subtitle = stringResource(TankerStringResources.string.text_no_network),
                buttonTitle = stringResource(TankerStringResources.string.error_screen_refresh),
                icon = UiResources.drawable.img_error_ufo,
                isButtonEnabled = true,
                click = onRetryClick
            )
        } else {
            ConductorLayout(state)
        }

        // Placed after the other child, so it overlays the error or content when both flags are
        // set.
        if (state.isLoading) {
            ConductorLoader()
        }
    }
}
