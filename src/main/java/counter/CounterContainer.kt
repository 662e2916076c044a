package counter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A counter and what goes with it (its progress bar), stacked and centred; the column is as wide
 * as its widest child, so a bar that fills the width is as wide as the counter's number.
 */
@Composable
fun CounterContainer(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.width(IntrinsicSize.Max),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}
