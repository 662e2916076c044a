/*
 * Lets View-based layouts host the Emotion composable. The emotion and the click action are both
 * kept in Compose state, so setting either one recomposes the content.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import model.Emotion

class EmotionView(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {
    private var clickAction: (() -> Unit)? by mutableStateOf<(() -> Unit)?>(null)

    private val emotionState = mutableStateOf<Emotion?>(null)
    var emotion: Emotion?
        get() = emotionState.value
        set(value) {
            emotionState.value = value
        }

    @Composable
    override fun Content() {
        // Nothing is drawn while emotion is null.
        emotion?.let { Emotion(it, onClick = clickAction) }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Adapts the listener into a lambda that passes this view; passing null removes the
        // callback, so Emotion attaches no clickable modifier.
        clickAction = l?.let { { l.onClick(this) } }
    }

    companion object
}
