/*
 * Draws the reader's bottom progress line in Compose. BottomPanelContainer collects three flows
 * from a NumerationStateHolder: screen config, settings and numeration state. It passes their
 * values, along with the holder's click and height callbacks, to drawBottomProgressPanel. That
 * composable turns each NumerationState into one text line and reports its measured height back
 * through the callback. For Hidden it reports a height of zero and draws nothing.
 */
package app.reader.numeration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.z
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.reader.numeration.NumerationStateHolder.NumerationState
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.tabularNumbers
import F0.i_2
import reader.theme.ReaderTheme
import reader.theme.getElements50Onyx100

@Composable
internal fun BottomPanelContainer(bottomProgressPanelManager: NumerationStateHolder) {
    Box(modifier = Modifier.fillMaxSize()) {
        // consumeInsets is read from screenConfigFlow and withBackground from settingsFlow; each
        // value recomposes the panel on new emissions while the lifecycle is at least STARTED.
        val consumeInsets = bottomProgressPanelManager.screenConfigFlow.collectAsStateWithLifecycle().value
        val withBackground = bottomProgressPanelManager.settingsFlow.collectAsStateWithLifecycle().value
        val state = bottomProgressPanelManager.state.collectAsStateWithLifecycle().value
        drawBottomProgressPanel(
            state = state,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .semantics(mergeDescendants = false) { applyProgressSemantics() },
            withBackground = withBackground,
            consumeInsets = consumeInsets,
            onClick = bottomProgressPanelManager::onProgressClick,
            onHeightChanged = bottomProgressPanelManager::onHeightChanged,
        )
    }
}

@Composable
private fun drawBottomProgressPanel(
    state: NumerationState,
    modifier: Modifier = Modifier,
    withBackground: Boolean = true,
    consumeInsets: Boolean = false,
    onClick: () -> Unit = {},
    onHeightChanged: (height: Int) -> Unit = {},
) {
    // Hidden reports a height of 0 on every recomposition, so the holder drops any height from an
    // earlier layout. Empty still lays out an empty Text, which keeps the padded height.
    if (state == NumerationState.Hidden) {
        onHeightChanged(0)
        return
    }
    val text = when (state) {
        is NumerationState.NumerationInProgress -> {
            // While counting, the percent fills the format string, e.g. 42 is inserted as the
            // counting percent.
            stringResource(R.string.reader_progress_counting_pages_percent, state.percent)
        }

        is NumerationState.Page -> {
            state.page.toString()
        }

        is NumerationState.PageFromTotal -> {
            stringResource(R.string.reader_progress_pages, state.page, state.totalPages)
        }

        is NumerationState.Percent -> "${state.percent}%"
        // Hidden cannot reach this branch after the early return, but the when must stay
        // exhaustive.
        NumerationState.Hidden, NumerationState.Empty -> ""
    }
    // onSizeChanged comes first, so the reported height includes the background and the 4dp and
    // 24dp padding. Background comes before padding, so the padded area is filled too.
    Text(
        modifier = modifier
            .onSizeChanged { onHeightChanged(it.height) }
            .clickableNoRipple(onClick = onClick)
            .let { if (withBackground) it.background(ReaderTheme.colors.panelBackground) else it }
            .let { if (consumeInsets) it.c() else it }
            .padding(top = 4.dp, bottom = 24.dp)
            .fillMaxWidth()
            .testTag("Reader2Screen_BottomProgressPanel"),
        text = text,
        color = ReaderTheme.colors.getElements50Onyx100,
        textAlign = i_2.b.a(),
        style = ReaderTheme.typography.progressText.tabularNumbers()
    )
}

private fun SemanticsPropertyReceiver.applyProgressSemantics() {
    z()
}
