/*
 * Hosts the Compose cover component inside a classic View. XML attributes pick the initial
 * CoverStyle and size flag, and bind() later swaps the book, style, size flag and badge flag. Each
 * of these values lives in Compose state, so any bind() recomposes Content(). Content() draws
 * nothing while the book is null and otherwise draws the cover inside AppTheme. The view's
 * accessibility importance decides whether the cover's semantics are cleared.
 */
package com.lanvivan.core.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.compose.components.cover.CoverStyle
import com.lanvivan.core.ui.compose.components.cover.cover
import com.lanvivan.core.ui.compose.utils.clearSemantics
import app.book.model.Book
import theme.AppTheme

class Cover @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    private var style by mutableStateOf(CoverStyle.SNIPPET)
    private var ignoreStyleSize by mutableStateOf(false)
    private var book by mutableStateOf<Book?>(null)
    private var showBadge by mutableStateOf(true)

    init {
        val a = context.obtainStyledAttributes(attrs, UiResources.styleable.Cover, 0, 0)
        // coverStyle is read as an ordinal into CoverStyle.entries and defaults to the first
        // entry; an out-of-range value throws.
        style = CoverStyle.entries[a.getInt(UiResources.styleable.Cover_coverStyle, 0)]
        ignoreStyleSize = a.getBoolean(UiResources.styleable.Cover_ignoreStyleSize, false)
        a.recycle()
    }

    @Composable
    override fun Content() {
        AppTheme {
            book?.let {
                cover(
                    item = it,
                    modifier = Modifier.clearSemantics(clear = importantForAccessibility == IMPORTANT_FOR_ACCESSIBILITY_NO),
                    style = style,
                    ignoreStyleSize = ignoreStyleSize,
                    showBadges = showBadge,
                )
            }
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun withDisposeOnDetach(): Cover {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

        return this
    }

    @Suppress("LongParameterList")
    fun bind(book: Book?, style: CoverStyle = this.style, ignoreStyleSize: Boolean = this.ignoreStyleSize, showBadge: Boolean = this.showBadge) {
        this.style = style
        this.ignoreStyleSize = ignoreStyleSize
        this.showBadge = showBadge
        this.book = book
    }
}
