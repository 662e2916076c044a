/*
 * A chooser row that shows one of three kinds of entry by toggling the header, content and footer
 * of a single merged binding. `bind` picks the branch from the sealed item type. Each branch shows
 * exactly one of the three sections and hides the other two, so a reused view never keeps a
 * section from a previous entry visible. The icon tint is resolved from the given theme and passed
 * to the header and create branches, while the shelf branch gets the theme id itself.
 */
package com.lanvivan.app.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.lanvivan.R
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.inflatingMergeBinding
import com.lanvivan.core.ui.utils.show
import com.lanvivan.databinding.ViewBookshelfChooserBinding

class BookshelfChooserView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding by inflatingMergeBinding(ViewBookshelfChooserBinding::inflate)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun bind(item: BookshelfChooserItem, themeId: Int, onItemClick: () -> Unit) {
        // Wrapping the context in `themeId` makes the attribute resolve against that theme rather
        // than the view's own theme, so the tint follows the theme the caller passes.
        val iconColor = getThemeAttrData(ContextThemeWrapper(context, themeId), R.attr.defaultTextColor)
        when (item) {
            is BookshelfChooserItem.MyBooksItem -> bindMyBooksItem(iconColor, onItemClick)
            is BookshelfChooserItem.BookshelfItem -> bindShelfItem(item.bookshelf, themeId, onItemClick)
            is BookshelfChooserItem.CreateItem -> bindCreateItem(iconColor, onItemClick)
        }
    }

    private fun bindShelfItem(bookshelf: Bookshelf, readerThemeId: Int, onItemClick: () -> Unit) {
        with(binding) {
            header.hide()
            (content as BookshelfListItem).apply {
                show()
                listener = SimpleFollowableItemListener({ onItemClick() })
                this.readerThemeId = readerThemeId
                setPreviewItem(bookshelf)
                showCreator = false
                showArrow = false
                bookshelfIsSelected = bookshelf.isPublic
            }
            footer.root.hide()
        }
    }

    private fun bindCreateItem(iconColor: Int, onItemClick: () -> Unit) {
        with(binding) {
            header.hide()
            content.hide()
            with(footer) {
                root.show()
                // `SRC_IN` keeps only the cover's alpha shape and fills it with `iconColor`, so
                // the icon is drawn as a solid tint that matches the title text.
                cover.colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                titleText.setTextColor(iconColor)
                root.setOnClickListener { onItemClick() }
            }
        }
    }

    private fun bindMyBooksItem(iconColor: Int, onItemClick: () -> Unit) {
        with(binding) {
            header.show()
            // The count is read from `ProfileInfoManager` at bind time, so the header shows a
            // snapshot that changes only when `bind` runs again.
            header.bindCounters(
                ProfileInfoManager.profile.counters.libraryCardsCount,
                iconColor
            ) { onItemClick() }
            content.hide()
            footer.root.hide()
        }
    }

    /**
     * Because the class is sealed, the `when` in `bind` must cover every subtype, and adding one
     * forces a new branch there. The two entries that carry no data are singletons.
     */
    sealed class BookshelfChooserItem {
        object MyBooksItem : BookshelfChooserItem()
        class BookshelfItem(val bookshelf: Bookshelf) : BookshelfChooserItem()
        object CreateItem : BookshelfChooserItem()
    }
}
