package com.lanvivan.feature.reader2.ui

import android.app.Dialog
import android.content.Context
import chapters.Chapter
import com.lanvivan.core.ui.dialogs.SystemUiTheme
import com.lanvivan.feature.reader2.tableOfContents.impl.ui.TableOfContentsDialog
import kotlin.math.roundToInt
import app.reader.book.Chapter as TocEntry

/**
 * The reader's chapter list, shown as the table of contents sheet ([TableOfContentsDialog]): each
 * chapter is one row (titled by [titleFormatter]), the current one is marked with the reading
 * progress, and a tap hands the chapter back.
 */
class ChaptersDialog private constructor(private val chapters: List<Chapter>) {

    private var onChapterClick: (Chapter) -> Unit = {}
    private var titleFormatter: (Chapter) -> String = { it.title }
    private var currentChapterId: String? = null
    private var progress: Double? = null

    fun onChapterClick(listener: (Chapter) -> Unit) = apply { onChapterClick = listener }

    fun titleFormatter(formatter: (Chapter) -> String) = apply { titleFormatter = formatter }

    fun currentChapterId(id: String?) = apply { currentChapterId = id }

    /** The reading progress (0..1) shown next to the current chapter. */
    fun progress(value: Double) = apply { progress = value }

    fun show(context: Context, themeRes: Int, systemUiTheme: SystemUiTheme, overlayAlpha: Int): Dialog {
        val entries = chapters.map { TocEntry(id = it.id, title = titleFormatter(it), itemId = it.cfi, depth = 0, src = it.cfi) }
        return TableOfContentsDialog.create(entries)
            .setOnChapterClickListener { entry -> chapters.firstOrNull { it.id == entry.id }?.let(onChapterClick) }
            .setSelectedChapterTitle(currentChapterId)
            .setSelectedProgress(progress?.let { (it.coerceIn(0.0, 1.0) * 100).roundToInt() })
            .buildDialog(context, themeRes, systemUiTheme, overlayAlpha)
    }

    companion object {
        fun create(chapters: List<Chapter>): ChaptersDialog = ChaptersDialog(chapters)
    }
}
