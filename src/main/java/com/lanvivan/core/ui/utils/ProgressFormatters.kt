package com.lanvivan.core.ui.utils

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.WindowInsetsCompat
import app.book.model.Book
import kotlin.properties.ReadWriteProperty

/**
 * The percent a cover or a panel shows for a book; the same as [EpisodeTextFormatter.getProgressPercent].
 */
object BookProgressUtils {
    fun getProgressPercent(book: Book): Int = EpisodeTextFormatter.getProgressPercent(book)
}

object ProgressFormatter {
    fun progressPercent(book: Book): Int = EpisodeTextFormatter.getProgressPercent(book)
}

object ThemeUtils {
    fun isDarkTheme(resources: Resources): Boolean = NightModeChecker.isNightMode(resources)
}

object Quotes {
    /**
     * Puts the text in guillemets, the quotation marks of the app's texts: «Title».
     */
    fun wrap(text: String): String = "\u00AB$text\u00BB"
}

@JvmName("observeItemChangesOf")
fun observeItemChanges(adapter: RecyclerView.Adapter<*>, position: Int): ReadWriteProperty<Any?, WindowInsetsCompat?> =
    adapter.observeItemChanges(position)

object DurationFormatter {
    /**
     * An audiobook's length in seconds as hours and minutes, as [TimeFormatter.formatDurationMinutes].
     */
    fun format(resources: Resources, durationSeconds: Int): String =
        TimeFormatter.formatDurationMinutes(resources, durationSeconds.toLong())
}
