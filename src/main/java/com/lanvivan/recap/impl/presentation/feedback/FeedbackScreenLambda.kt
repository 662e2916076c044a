/*
 * Renders FeedbackLayout with a fixed positive-feedback state and no-op callbacks, so taps, text
 * edits and sends change nothing on screen.
 */
package com.lanvivan.recap.impl.presentation.feedback

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanvivan.core.tanker.R as TankerResources
import options.FeedbackOption

/**
 * @see FeedbackScreen
 */
@SuppressLint("ComposableNaming")
internal object FeedbackScreenLambda {
    @Composable
    fun render() {
        // remember keeps the same state object across recompositions, so FeedbackLayout is not
        // handed a new instance each time.
        val initialState = remember {
            // The first option starts selected; both options share an empty id, so id cannot tell
            // them apart.
            RecapFeedbackState(
                titleScreenId = TankerResources.string.recap_feedback_title_positive,
                items = listOf(
                    FeedbackOption(
                        id = "",
                        title = TankerResources.string.recap_feedback_all_good,
                        selected = true,
                    ),
                    FeedbackOption(
                        id = "",
                        title = TankerResources.string.recap_feedback_say_more,
                    ),
                )
            )
        }

        FeedbackLayout(
            state = initialState,
            onBackClicked = {},
            onFeedbackClicked = {},
            onTextChanged = {},
            onSendClicked = {},
            onClose = {},
        )
    }
}
