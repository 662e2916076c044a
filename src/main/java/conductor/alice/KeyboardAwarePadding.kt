/*
 * Bottom padding that follows the keyboard, measured above the navigation bar and the bottom bar
 * and clamped at zero.
 */
package conductor.alice

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val imeOffset = 64.dp

private val bottomBarHeight = 56.dp

// Bottom padding that keeps the content above the keyboard, never negative.
@Composable
fun Modifier.imeAwarePadding(applyImeOffset: Boolean): Modifier {
    // Example: keyboard inset 400dp, navigation bar 24dp, bar 56dp gives 320dp. With the keyboard
    // hidden, the result goes negative and the clamp below turns it into zero padding.
    val imeHeight = (WindowInsets.ime.asPaddingValues().calculateBottomPadding().value - WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value - bottomBarHeight.value).dp
    // With the offset, 320dp becomes 256dp.
    val finalOffset = if (applyImeOffset) imeHeight - imeOffset else imeHeight
    return this
        .then(Modifier.padding(bottom = maxOf(finalOffset, 0.dp)))
}
