/*
 * Renders a horizontal row of topic buttons. When the list holds more than six topics, an "all
 * topics" button comes first. Each topic button records its own on-screen bounds and passes them,
 * with the topic and its index, to topicContent when tapped. Separately, onListItemShown reports
 * row positions as items appear; those positions are mapped back to topic indices, skipping the
 * leading button, and passed to fallbackContent. The same hasManyTopics check decides both the row
 * layout and that index shift, which keeps the two aligned.
 */
package com.lanvivan.feature.showcase.content.presentation.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.showcase.Showcase
import app.theme.Theme
import app.visibility.onListItemShown
import com.lanvivan.core.ui.compose.utils.onyx.adaptForOnyx
import com.valentinilk.shimmer.l_2
import geometry.Bounds
import items.TopicTestTags
import ui.buttons.topic.AllTopicsButton
import ui.buttons.topic.topicButton

/**
 * itemShownRefreshKey is passed straight to onListItemShown as its refresh key.
 */
@Composable
fun renderTopics(
    topics: List<Showcase>,
    itemShownRefreshKey: Any,
    onAllClick: () -> Unit = {},
    topicContent: (Showcase, index: Int, Bounds) -> Unit = { _, _, _ -> },
    fallbackContent: (Showcase, index: Int, Bounds) -> Unit = { _, _, _ -> },
) {
    Box(
        modifier = Modifier
            .background(Theme.colors.background)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        val listState = rememberLazyListState().adaptForOnyx()
        val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
        // Recomputed whenever topics changes, matching the row content below, which re-checks the
        // size on every recomposition.
        val hasMore = remember(topics) { mutableStateOf(topics.hasManyTopics()) }
        LazyRow(
            modifier = Modifier
                .testTag("TopicsSection")
                .background(color = Theme.colors.background)
                .onListItemShown(
                    listState = listState,
                    contentPadding = contentPadding,
                    refreshKey = itemShownRefreshKey,
                ) { index, bounds ->
                    // the "all topics" item comes first when the list is long
                    val readesIndex = if (hasMore.value) {
                        // Row position 0 is the "all topics" button, so nothing is reported for
                        // it.
                        if (index == 0) return@onListItemShown
                        // For example, with 8 topics the button takes position 0, so row position
                        // 3 maps to topic index 2.
                        index - 1
                    } else {
                        index
                    }
                    // The index must already exclude the extra button, otherwise a long list would
                    // report each topic one slot off and would read past the end of the list at
                    // its last position.
                    fallbackContent(topics[readesIndex], readesIndex, bounds)
                },
            state = listState,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The threshold is strictly more than six, so 7 topics add the button and 6 do not.
            if (topics.hasManyTopics()) {
                item {
                    AllTopicsButton(
                        modifier = Modifier.testTag("Showcase_TopicsSection_AllTopics"),
                        onClick = onAllClick,
                    )
                }
            }
            itemsIndexed(topics) { index, item ->
                val bounds = remember { mutableStateOf(Bounds.Zero) }
                topicButton(
                    name = item.name,
                    onClick = { topicContent(item, index, bounds.value) },
                    modifier = Modifier
                        .testTag(TopicTestTags.topic(index))
                        .onGloballyPositioned {
                            bounds.value = l_2.a(it)
                        },
                )
            }
        }
    }
}

/**
 * Declared on List<Any> so it can take the Showcase list. The size must be strictly greater than
 * six.
 */
private fun List<Any>.hasManyTopics(): Boolean =
    size > 6
