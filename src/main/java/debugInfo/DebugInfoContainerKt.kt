/*
 * Draws a debug overlay over the reader that marks the top, bottom and side margins as translucent
 * blue stripes labelled with their sizes, plus the JS reader version in the corner. The public
 * composable reads the settings and version flows from DebugInfoManager and passes plain values to
 * a private overload. That overload draws four stripes with PaddingBorder and then the version
 * text. Nothing is drawn unless JS debugging is enabled and settings are present.
 */
package debugInfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
private fun JsReaderVersionText(version: String) {
    // An empty version, which is the initial value collected upstream, shows no text until a real
    // version arrives.
    if (version.isNotEmpty()) {
        Text(
            text = "js reader version: $version",
            color = Color.DarkGray,
            fontSize = 14.sp,
        )
    }
}

@Composable
private fun DebugInfoContainer(
    top: Int,
    bottom: Int,
    leftAndRight: Int,
    version: String,
) = Box(
    modifier = Modifier
        .fillMaxSize(),
) {
    // Later Box children draw on top, so the version text, with the Box's default top-start
    // alignment, sits over the top stripe. Left and right share one value.
    PaddingBorder(top, Alignment.TopCenter)
    PaddingBorder(bottom, Alignment.BottomCenter)
    PaddingBorder(leftAndRight, Alignment.CenterStart)
    PaddingBorder(leftAndRight, Alignment.CenterEnd)
    JsReaderVersionText(version)
}

@Composable
fun DebugInfoContainer(debugInfoManager: DebugInfoManager) {
    // Returning before collecting means no flows are subscribed while debugging is off.
    if (!debugInfoManager.isJsDebugEnabled) return

    val settings by debugInfoManager.settingsFlow.collectAsStateWithLifecycle()
    val version by debugInfoManager.versionFlow.collectAsStateWithLifecycle("")

    // With null settings nothing is drawn. The margins come only from the config looked up with 0.
    settings?.let {
        val mapSizeConfig = it.mapSizeConfigs.getValue(0)
        val top = mapSizeConfig.top
        val bottom = mapSizeConfig.bottom
        val leftAndRight = mapSizeConfig.leftAndRight
        DebugInfoContainer(top, bottom, leftAndRight, version)
    }
}

@Composable
private fun BoxScope.PaddingBorder(size: Int, alignment: Alignment) {
    // Side borders are vertical stripes of the given width, top and bottom ones horizontal stripes of the given height
    val isSide = alignment == Alignment.CenterStart || alignment == Alignment.CenterEnd
    // The fixed width or height is applied first, so fillMaxSize stretches the stripe only along
    // the other axis. For example, a left value of 16 gives a 16dp-wide, full-height stripe.
    Box(
        modifier = (if (isSide) Modifier.width(size.dp) else Modifier.height(size.dp))
            .align(alignment)
            .fillMaxSize()
            .background(Color.Blue.copy(alpha = 0.1f)),
    ) {
        // Padding moves the label off the stripe's centre: downward on side stripes and rightward
        // on top and bottom ones.
        Text(
            text = size.toString(),
            modifier = (if (isSide) Modifier.padding(top = 100.dp) else Modifier.padding(start = 120.dp))
                .align(Alignment.Center),
            color = Color.DarkGray,
        )
    }
}
