/*
 * Compose helpers for safe-drawing insets. When isTest(false) is true and the device runs below
 * Android R, they use a fixed 24dp. Otherwise they use the real safe-drawing insets. One returns
 * the top inset height, and the other applies the padding as a modifier.
 */
package app.testing

import android.os.Build
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.testing2.isTest

@Composable
internal fun safeDrawingPaddingHeight(): Dp =
    if (isTest(false) && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
        24.dp
    } else {
        // Takes the top Dp of the safe drawing insets.
        WindowInsets.safeDrawing.asPaddingValues().calculateTopPadding()
    }


@Composable
internal fun Modifier.testableSafeDrawingPadding(): Modifier =
    if (isTest(false) && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
        // The fixed 24dp goes on both the top and the bottom, whereas the real insets can differ
        // on each side.
        padding(vertical = 24.dp)
    } else {
        safeDrawingPadding()
    }
