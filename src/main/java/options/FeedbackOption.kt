package options

import androidx.annotation.StringRes

/**
 * One reason the reader may tick on the recap feedback screen: its [id] is what the server
 * receives, [title] what the screen shows, [selected] whether it is ticked.
 */
data class FeedbackOption(
    val id: String,
    @StringRes val title: Int,
    val selected: Boolean = false,
)
