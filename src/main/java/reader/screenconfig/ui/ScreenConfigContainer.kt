/*
 * Measures the available area and system-bar insets in dp and hands them to the reader layout view
 * model as a screen config. The fullscreen flag picks which insets count, and a LaunchedEffect
 * sends new values only when the rounded padding or size changes.
 */
package reader.screenconfig.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import reader.layout.ReaderLayoutViewModel
import kotlin.math.roundToInt

@Composable
fun ScreenConfigContainer(
    screenConfigManager: ReaderLayoutViewModel,
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        // Reading the flow here recomposes on each toggle; in fullscreen the keyboard inset is
        // excluded from the system bars.
        val insets = if (screenConfigManager.fullscreenFlow.collectAsStateWithLifecycle().value) {
            WindowInsets.systemBars
                .exclude(WindowInsets.ime)
                .asPaddingValues()
        } else {
            WindowInsets.systemBars.asPaddingValues()
        }
        // Left and right padding are resolved from start and end using the layout direction, so
        // they swap in right-to-left layouts.
        val direction = LocalLayoutDirection.current
        // Padding values are rounded in dp, not converted to pixels
        val windowPadding = IntRect(
            insets.calculateLeftPadding(direction).value.roundToInt(),
            insets.calculateTopPadding().value.roundToInt(),
            insets.calculateRightPadding(direction).value.roundToInt(),
            insets.calculateBottomPadding().value.roundToInt()
        )
        // Size is whole dp too; for example, a box 411.43 dp wide gives a width of 411.
        val screenSize = IntSize(maxWidth.value.roundToInt(), maxHeight.value.roundToInt())

        // Keyed on the rounded values, so sub-dp changes never relaunch it.
        LaunchedEffect(windowPadding, screenSize) {
            screenConfigManager.setConfigState(
                ReaderLayoutViewModel.ScreenConfig(
                    screenSize = screenSize,
                    safeArea = windowPadding,
                ),
            )
        }
    }
}
