/*
 * Renders a topic picker: a sheet handle or a spacer, a title row with an optional close button,
 * and a height-capped, scrollable, wrapping grid of topic buttons. TopicsDialogContent collects
 * the lifecycle event flow through ResumeEventCollector for as long as it stays in composition. It
 * then hands the list to TopicsFlowRow with constant keys. TopicsFlowRow reports every topic as
 * shown each time its refresh key changes. On a click it calls the caller's handler first and then
 * reports the click with the topic's position.
 */
package items

import app.analytics2.ReaderAnalytics
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.eventFlow
import buttons.closeButton
import buttons.topicButton
import com.lanvivan.core.tanker.R
import sheet.SheetHandle
import app.showcase.Showcase
import app.theme.Theme

@Composable
fun TopicsDialogContent(
    showcase: Showcase,
    topics: List<Showcase>,
    showCloseButton: Boolean,
    analyticsHelper: ReaderAnalytics,
    topicItemClick: (Showcase) -> Unit = { },
    closeClick: () -> Unit = { }
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Reports the showcase every time the screen is resumed
    LaunchedEffect(Unit) {
        lifecycle
            .eventFlow
            .collect(ResumeEventCollector(analyticsHelper, showcase))
    }

    Column(
        modifier = Modifier
            .testTag("TopicsDialogContent")
            .fillMaxWidth()
            .background(Theme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The handle appears only when there is no close button; otherwise the spacer keeps the
        // same top gap.
        when {
            !showCloseButton -> {
                SheetHandle(
                    modifier = Modifier.padding(bottom = 8.dp)
                )
            }

            else -> Spacer(modifier = Modifier.height(8.dp))
        }
        // The refresh key never changes here, so topic-shown reports fire once per entry into
        // composition, not when the topics list changes.
        TopicsFlowRow(
            showcase = showcase,
            title = stringResource(R.string.what_looking_for),
            topics = topics,
            analyticsHelper = analyticsHelper,
            itemShownRefreshKey = "",
            key = "",
            topicItemClick = topicItemClick,
            trailingContent = {
                if (showCloseButton) {
                    closeButton(
                        Theme.colors.surfaceSecondary,
                        Theme.colors.iconPrimary,
                        closeClick,
                        Modifier
                            .padding(horizontal = 16.dp, vertical = 4.dp)
                    )
                }
            }
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TopicsFlowRow(
    showcase: Showcase,
    title: String,
    topics: List<Showcase>,
    analyticsHelper: ReaderAnalytics,
    itemShownRefreshKey: Any,
    key: String,
    topicItemClick: (Showcase) -> Unit = { },
    trailingContent: (@Composable RowScope.() -> Unit)? = null
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title all width left after the trailing content, so a long title is
        // cut with an ellipsis rather than pushing the close button out.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = Theme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Theme.typography.title
        )
        trailingContent?.invoke(this)
    }

    // The topic list takes at most 90% of the screen height
    val maxHeight = (LocalConfiguration.current.screenHeightDp.dp * 0.9f)
    val scrollState = rememberScrollState()

    // The effect reads topics as captured at launch. A new list under the same key is not
    // reported.
    LaunchedEffect(itemShownRefreshKey) {
        topics.forEachIndexed { index, topic ->
            analyticsHelper.trackTopicShown(showcase, topic, index, key)
        }
    }

    // heightIn comes before verticalScroll so the viewport is capped; content taller than
    // maxHeight scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .wrapContentHeight()
            .heightIn(max = maxHeight)
            .verticalScroll(scrollState)
    ) {
        FlowRow(
            modifier = Modifier
                .testTag("TopicsDialogContent_Topics")
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The index serves both as the test-tag suffix and as the position sent to analytics.
            topics.forEachIndexed { index, topic ->
                topicButton(
                    topic.name,
                    {
                        // The handler runs before the click is tracked, so if it throws, no click
                        // is reported.
                        topicItemClick(topic)
                        analyticsHelper.trackTopicClicked(showcase, topic, index)
                    },
                    Modifier.testTag(TopicsDialogTestTags.topicItem(index))
                )
            }
        }
        // This spacer sits inside the scrolling column, so it scrolls with the topics.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
