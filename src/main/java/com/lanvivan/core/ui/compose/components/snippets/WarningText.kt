/*
 * Places a Compose warning label inside a classic View layout. The view's properties are Compose
 * state, so setting them from view code recomposes Content. While the text is blank, Content draws
 * nothing.
 */
package com.lanvivan.core.ui.compose.components.snippets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.style.TextAlign
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.appClickable
import app.theme.AppTheme

class WarningText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(
    context,
    attrs, defStyleAttr
) {

    var text by mutableStateOf("")

    var textAlign by mutableStateOf(TextAlign.Start)

    /**
     * The default is an empty lambda, so the click modifier is attached even when no handler has
     * been set.
     */
    var onClick: () -> Unit by mutableStateOf({ })

    init {

        // In a layout editor preview the text would otherwise be blank and nothing would show, so
        // a sample string from resources is filled in.
        if (isInEditMode) text =
            context.getString(R.string.book_unavailable_title)
    }

    @Composable
    override fun Content() {

        if (text.isBlank()) return

        AppTheme {

            WarningText(
                text,
                Modifier.appClickable(
                    onClick = onClick
                ),
                textAlign
            )
        }
    }
}
