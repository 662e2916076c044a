/*
 * Shows a chapter list as a themed bottom sheet and reports which chapter the user taps. A caller
 * gets an instance from create(chapters), sets listeners, the current chapter id and its progress
 * through chainable setters, then calls buildDialog. The item binder passes progress only to the
 * row whose id matches currentChapterId, and ChapterView treats non-null progress as the selected
 * row. After showing, the sheet scrolls to that chapter.
 */
package com.lanvivan.reader.book.ui

import accessibility.setButtonRole
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.core.ui.utils.applyDefaultStyle
import com.lanvivan.core.ui.utils.applySelectedStyle
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.updatePaddings
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.reader.book.databinding.ViewContentsChapterBinding
import com.lanvivan.styler.Text
import app.toc.Chapter
import androidx.appcompat.content.res.AppCompatResources
import app.platform.DeviceInfo
import app.reader.theme.ReaderStyles
import app.sheet.TitleSheetFactory
import app.bottomsheet2.ThemedBottomSheet
import app.style.RoleBindings
import app.style.StyleManager
import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources

class TableOfContents private constructor() {

    companion object {
        /**
         * The private constructor makes this the only entry point, and it fills the lateinit
         * chapters that buildDialog reads.
         */
        fun create(chapters: List<Chapter>) = TableOfContents().also {
            it.chapters = chapters
        }
    }

    /**
     * These fields are read when a row is bound, clicked or dismissed, not when buildDialog runs.
     * A setter called after buildDialog still takes effect for later binds and events.
     */
    private var onChapterSelected: ((Chapter) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    private var currentChapterId: String? = null
    private var currentProgress: Int? = null
    private lateinit var chapters: List<Chapter>

    fun buildDialog(
        context: Context,
        style: Int = ReaderStyles.bottomSheetStyle(ReaderPreferences),
        systemUiTheme: SystemUiTheme = SystemUiTheme.HIDE,
        overlayAlpha: Int = 0,
    ): Dialog {
        return ThemedBottomSheet
            .create(context, style, systemUiTheme)
            .setHeaderFactory(TitleSheetFactory(StringResources.string.reader_table_of_content_title))
            .setData(chapters)
            .setItemLayout(context.getDimensionPixelOffset(ReaderUiResources.dimen.spacing_medium))
            .setItemBuilder { parent -> ChapterView(parent) }
            .setItemBinder { _, item, itemView ->
                (itemView as ChapterView).bind(item as Chapter, if (item.id == currentChapterId) currentProgress else null)
            }
            .setOnItemClick { item -> onChapterSelected?.invoke(item as Chapter) }
            .setInteractive(true)
            .setExpanded(true)
            .setOnDismissAction { onDismiss?.invoke() }
            .setOverlayAlpha(overlayAlpha)
            .show { val sheet = this as com.lanvivan.core.ui.bottomsheet.BottomSheetMenu
                // indexOfFirst gives -1 when currentChapterId is null or not in the list, and that
                // value goes straight to scrollToPosition.
                val index = chapters.indexOfFirst { it.id == currentChapterId }
                sheet.scrollToPosition(index)
            }
    }

    fun setOnChapterSelected(listener: (Chapter) -> Unit): TableOfContents {
        return apply { onChapterSelected = listener }
    }

    fun setCurrentChapterId(id: String?): TableOfContents {
        return apply { currentChapterId = id }
    }

    fun setOnDismiss(listener: () -> Unit): TableOfContents {
        return apply { onDismiss = listener }
    }

    fun setCurrentProgress(progress: Int?): TableOfContents {
        return apply { currentProgress = progress }
    }

    private class ChapterView(parent: ViewGroup) : FrameLayout(parent.context) {

        private val binding by viewBinding(ViewContentsChapterBinding::inflate)
        /**
         * Registered on attach and unregistered on detach, so StyleManager holds these views only
         * while the row is in a window.
         */
        private val roleViews: Set<StyleManager.RoleViews> by lazy {
            with(binding) {
                setOf(
                    RoleBindings.toRoleViews(Text.PRIMARY_ACCENT_SELECTOR, chapterTitle),
                    RoleBindings.toRoleViews(Text.ELEMENTS, chapterProgress),
                )
            }
        }
        /**
         * The title indent is depth times this value. For example, depth 2 gives twice the
         * enlarged spacing and depth 0 gives none.
         */
        private val enlargedSpacing by lazy {
            context.resources.getDimensionPixelSize(UiResources.dimen.spacing_normal_enlarged)
        }

        init {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setButtonRole()
        }

        private fun updateSelection(isSelected: Boolean) {
            with(binding) {
                // Both the stroke foreground and the text styles change only when
                // supportsForeground() is true. Otherwise the title's isSelected flag in bind is
                // the only selection marker.
                if (DeviceInfo.supportsForeground()) {
                    @Suppress("DEPRECATION")
                    foreground = if (isSelected) {
                        AppCompatResources.getDrawable(context, UiResources.drawable.shape_rect_stroke_1dp)
                    } else {
                        null
                    }

                    chapterTitle.apply {
                        if (isSelected) applySelectedStyle() else applyDefaultStyle()
                    }
                    if (isSelected) {
                        chapterProgress.applySelectedStyle()
                    } else {
                        chapterProgress.applyDefaultStyle()
                    }
                }
            }
        }

        fun bind(chapter: Chapter, progress: Int?) {
            // Throws IllegalArgumentException for values outside 0..100, for example 101 or -1.
            require(progress == null || progress in (0..100))

            updateSelection(progress != null)

            with(binding) {
                chapterTitle.text = chapter.title
                chapterTitle.updatePaddings(paddingStart = chapter.depth * enlargedSpacing)
                chapterTitle.isSelected = progress != null

                // Both branches set visibility, so the label depends only on this call's progress
                // argument.
                if (progress == null) {
                    chapterProgress.hide()
                } else {
                    chapterProgress.show()
                    chapterProgress.text = resources.getString(
                        StringResources.string.reader_progress_percentage,
                        progress.coerceAtLeast(1),
                    )
                }
            }
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Registering after super and unregistering before super keeps StyleManager
            // registration inside the attached period.
            StyleManager.register(roleViews)
        }

        override fun onDetachedFromWindow() {
            StyleManager.unregister(roleViews)
            super.onDetachedFromWindow()
        }
    }
}
