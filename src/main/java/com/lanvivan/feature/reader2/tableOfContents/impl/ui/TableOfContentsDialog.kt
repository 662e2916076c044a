/*
 * Builds a table-of-contents bottom sheet. create stores the chapters, and the chained setters
 * store the listeners, the selected chapter id and the progress. buildDialog hands all of these to
 * ListBottomSheetBuilder, which makes one ChapterItemView per chapter and binds each row through
 * bindChapterItem. Only the row whose id matches the selection receives the progress; every other
 * row gets null and hides its percentage. Once shown, the sheet scrolls to the selected row. While
 * attached, each row registers its text colour roles with StyleManager.
 */
package com.lanvivan.feature.reader2.tableOfContents.impl.ui

import accessibility.setButtonRole
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanvivan.core.ui.bottomsheet.ListBottomSheetBuilder
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.bottomsheet.BottomSheetMenu
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.emphasize
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.removeEmphasis
import com.lanvivan.core.ui.utils.setPaddingStart
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.feature.reader2.tableOfContents.impl.databinding.ViewContentsChapterReader2Binding
import com.lanvivan.styler.Text
import androidx.appcompat.content.res.AppCompatResources
import app.platform.DeviceInfo
import app.reader.theme.ReaderStyles
import app.reader.sheet.TitleSheetFactory
import app.style.StyleManager
import app.style.toRoleViews
import app.reader.book.Chapter

class TableOfContentsDialog private constructor() {

    private class ChapterItemView(parent: ViewGroup) : FrameLayout(parent.context) {

        private val binding by viewBinding(ViewContentsChapterReader2Binding::inflate)
        /**
         * Built on first access and then reused, so the same set is passed to register and to
         * unregister.
         */
        private val textColorSelectors: Set<StyleManager.RoleViews> by lazy(::createTextColorSelectors)

        private val chapterSpacing: Int by lazy { computeChapterSpacing() }

        init {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setButtonRole()
        }

        fun bindChapter(chapter: Chapter, progress: Int?) {
            // A null progress means the chapter is not selected; otherwise it must be a
            // percentage, and any value outside 0..100 throws IllegalArgumentException.
            require(progress == null || progress in 0..100)

            updateSelectionState(progress != null)

            binding.chapterTitle.text = chapter.title
            // The indent grows with nesting depth: depth 0 has no indent, and depth 2 is twice the
            // spacing_normal_enlarged size.
            binding.chapterTitle.setPaddingStart(chapter.depth * chapterSpacing)
            binding.chapterTitle.isSelected = progress != null
            if (progress == null) {
                binding.chapterProgress.hide()
            } else {
                binding.chapterProgress.show()
                // A progress of 0 is shown as 1, so the selected chapter always shows at least one
                // percent.
                binding.chapterProgress.text = resources.getString(StringResources.string.reader_progress_percentage, progress.coerceAtLeast(1))
            }
        }

        /**
         * On other devices this changes nothing; the selection still shows through isSelected on
         * the title.
         */
        private fun updateSelectionState(selected: Boolean) {
            // On Onyx devices the selected chapter is framed and its texts emphasized
            if (DeviceInfo.isOnyxDevice()) {
                foreground = if (selected) {
                    AppCompatResources.getDrawable(context, UiResources.drawable.shape_rect_stroke_1dp)
                } else {
                    null
                }

                if (selected) {
                    binding.chapterTitle.emphasize()
                } else {
                    binding.chapterTitle.removeEmphasis()
                }

                if (selected) {
                    binding.chapterProgress.emphasize()
                } else {
                    binding.chapterProgress.removeEmphasis()
                }
            }
        }

        private fun computeChapterSpacing(): Int {
            return context.resources.getDimensionPixelSize(UiResources.dimen.spacing_normal_enlarged)
        }

        private fun createTextColorSelectors(): Set<StyleManager.RoleViews> {
            return setOf(
                Text.PRIMARY_ACCENT_SELECTOR.toRoleViews(binding.chapterTitle),
                Text.ELEMENTS.toRoleViews(binding.chapterProgress)
            )
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()

            // Registration happens in the attach callback and is undone on detach, so only rows
            // currently in the window receive style updates.
            StyleManager.register(textColorSelectors)
        }

        override fun onDetachedFromWindow() {
            // Unregistering comes before the super call, so the row leaves StyleManager while it
            // is still attached.
            StyleManager.unregister(textColorSelectors)

            super.onDetachedFromWindow()
        }
    }

    companion object TableOfContentsDialogFactory {
        /**
         * The constructor is private, so this is the only way to get an instance, and it always
         * sets the lateinit chapters before buildDialog can read them.
         */
        fun create(chapters: List<Chapter>): TableOfContentsDialog {
            return TableOfContentsDialog().also {
                it.chapters = chapters
            }
        }
    }

    private lateinit var chapters: List<Chapter>
    /**
     * Despite its name, this value is compared with Chapter.id, not with a chapter's title.
     */
    private var selectedChapterTitle: String? = null
    private var onChapterClickListener: ((Chapter) -> Unit)? = null
    private var selectedProgress: Int? = null
    private var onDismissListener: (() -> Unit)? = null
    private var onCancelListener: (() -> Unit)? = null

    fun setOnChapterClickListener(listener: (Chapter) -> Unit): TableOfContentsDialog {
        onChapterClickListener = listener
        return this
    }

    fun setSelectedChapterTitle(title: String?): TableOfContentsDialog {
        selectedChapterTitle = title
        return this
    }

    fun setOnDismissListener(listener: () -> Unit): TableOfContentsDialog {
        onDismissListener = listener
        return this
    }

    fun setSelectedProgress(progress: Int?): TableOfContentsDialog {
        selectedProgress = progress
        return this
    }

    fun setOnCancelListener(listener: () -> Unit): TableOfContentsDialog {
        onCancelListener = listener
        return this
    }

    /**
     * By default the sheet uses the reader's bottom-sheet style, hides the system UI and has an
     * overlay alpha of 0.
     */
    fun buildDialog(context: Context, styleRes: Int = ReaderStyles.bottomSheetStyle(
        ReaderPreferences),
                    systemUiTheme: SystemUiTheme = SystemUiTheme.HIDE, alpha: Int = 0): Dialog {
        val dialog = ListBottomSheetBuilder.create(context, styleRes)
            .setHeaderFactory(TitleSheetFactory(StringResources.string.reader_table_of_content_title))
            .setData(chapters)
            .setItemLayout(context.getDimensionPixelOffset(ReaderUiResources.dimen.spacing_medium))
            .setItemBuilder(::ChapterItemView)
            .setItemBinder { position, item, itemView ->
                bindChapterItem(itemView as ChapterItemView, item as Chapter, position)
            }
            .setOnItemClick { chapter ->
                onChapterClicked(chapter as Chapter)
            }
            .setInteractive(true)
            .setExpanded(true)
            .setOnDismissAction {
                onDismissed()
            }
            .setOverlayAlpha(alpha)
            .show {
                // This runs once the sheet is shown, so the list exists before the scroll.
                scrollToSelectedChapter(this as BottomSheetMenu)
            }
        // Cancelling is wired on the returned Dialog, separately from the builder's dismiss
        // action, so a cancel can reach both listeners.
        dialog.setOnCancelListener { onCancelled() }
        return dialog
    }

    private fun scrollToSelectedChapter(menu: BottomSheetMenu) {
        // When nothing is selected or no id matches, indexOfFirst yields -1, and that value is
        // passed to scrollToPosition unchanged.
        val pos = chapters.indexOfFirst { it.id == selectedChapterTitle }
        menu.scrollToPosition(pos)
    }

    private fun bindChapterItem(itemView: ChapterItemView, item: Chapter, position: Int) {
        // The local name shadows the field; a chapter that is not the selected one gets null and
        // so shows no percentage.
        val selectedProgress = if (item.id == selectedChapterTitle) this.selectedProgress else null
        itemView.bindChapter(item, selectedProgress)
    }

    private fun onChapterClicked(item: Chapter) {
        // Does nothing if no listener was set; the same holds for the dismiss and cancel callbacks
        // below.
        onChapterClickListener?.invoke(item)
    }

    private fun onDismissed() {
        onDismissListener?.invoke()
    }

    private fun onCancelled() {
        onCancelListener?.invoke()
    }
}
