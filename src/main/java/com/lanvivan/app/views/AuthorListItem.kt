package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.lanvivan.core.model.Author
import com.lanvivan.core.ui.compose.components.snippets.AuthorSnippet
import theme.ProvideAppTheme

/**
 * An author's row: the author's snippet in the app's theme (an author has no download state, so
 * unlike the book rows it needs no BaseListItem); a tap on it is the view's click.
 */
class AuthorListItem(context: Context, attrs: AttributeSet? = null) : AbstractComposeView(context, attrs) {

    private var author: Author? by mutableStateOf(null)

    fun bind(author: Author) {
        this.author = author
    }

    @Composable
    override fun Content() {
        val item = author ?: return
        ProvideAppTheme {
            AuthorSnippet(author = item, onClick = { performClick() })
        }
    }
}
