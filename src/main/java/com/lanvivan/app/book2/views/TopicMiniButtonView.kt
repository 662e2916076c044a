/*
 * Hosts a Compose TopicMiniButton inside a classic View. The topic, click handler and loading flag
 * live in Compose mutable state, so setting any of the three properties from View code makes
 * Content recompose with the new values. Content draws nothing while topic is null. The button's
 * test tag repeats the View tag built from the topic title.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.testTag
import ui.buttons.topic.TopicMiniButton
import app.book.model.ShowcaseNavigation
import app.theme.LanvivanTheme

class TopicMiniButtonView(context: Context) : AbstractComposeView(context) {
    private val topicState = mutableStateOf<ShowcaseNavigation?>(null)
    /**
     * Starts as a no-op, so a click that comes before onTopicClick is assigned does nothing.
     */
    private val onTopicClickState = mutableStateOf<() -> Unit>(::emptyTopicClick)
    private val loadingState = mutableStateOf(false)

    var topic: ShowcaseNavigation?
        get() = topicState.value
        set(value) {
            topicState.value = value
            if (value != null) {
                // The tag changes only for a non-null topic, so clearing the topic leaves the
                // previous title's tag in place.
                tag = "topic_mini_button_${value.title}"
            }
        }

    var onTopicClick: () -> Unit by onTopicClickState

    var isLoading: Boolean by loadingState

    @Composable
    override fun Content() {
        LanvivanTheme {
            topic?.let { topic ->
                TopicMiniButton(
                    title = topic.title,
                    onClick = onTopicClick,
                    modifier = Modifier.testTag("topic_mini_button_${topic.title}"),
                    isLoading = isLoading,
                )
            }
        }
    }

    companion object {
        private fun emptyTopicClick() {}
    }
}
