package com.lanvivan.feature.reader2.feature.navigation

import android.graphics.Point
import android.util.Size
import chapters.Chapter
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import io.reactivex.Completable
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import navigation.NavigationCommands

/**
 * Moves through the open book. Each move becomes a command for the reader view: a scroll in
 * scroll mode, a page turn in paging mode. A command stays pending until the view reports it
 * handled, and a new one replaces a pending one.
 *
 * Taps turn pages in the reader's tap zones (the outer 27% of the width, or the outer 30% of the
 * height with vertical zones; swapped when the reader asks so); a tap between them is a menu tap.
 */
class NavigationManager(
    private val chapterPosition: (cfi: String) -> Double?,
    private val viewportSize: () -> Size,
    private val onMenuTap: () -> Unit,
) {

    private val scrolls = MutableStateFlow<NavigationCommands.ScrollCommand>(NavigationCommands.ScrollCommand.None)
    val scrollCommands: Flow<NavigationCommands.ScrollCommand> =
        scrolls.filter { it !is NavigationCommands.ScrollCommand.None }

    private val pages = MutableStateFlow<NavigationCommands.PageCommand>(NavigationCommands.PageCommand.None)
    val pageCommands: Flow<NavigationCommands.PageCommand> =
        pages.filter { it !is NavigationCommands.PageCommand.None }

    /** Goes to [progress], a fraction of the book (0..1). */
    fun goToProgress(progress: Double) {
        scrolls.value = NavigationCommands.ScrollCommand.ScrollTo(progress.coerceIn(0.0, 1.0))
    }

    /** Goes to the start of the chapter at [cfi]; a CFI the book does not hold is ignored. */
    fun goToChapter(cfi: String) {
        val position = chapterPosition(cfi) ?: return
        goToProgress(position)
    }

    fun goToChapter(chapter: Chapter) = goToChapter(chapter.cfi)

    fun turnPage(isForward: Boolean) {
        pages.value = NavigationCommands.PageCommand.Turn(isForward)
    }

    /** Handles a tap at [point] (view coordinates) when subscribed. */
    fun handleTap(point: Point): Completable = Completable.fromAction {
        val size = viewportSize()
        val (position, length, zone) = when (ReaderPreferences.tapZones) {
            ReaderPreferences.TapZones.HORIZONTAL -> Triple(point.x, size.width, 0.27f)
            ReaderPreferences.TapZones.VERTICAL -> Triple(point.y, size.height, 0.3f)
        }
        val bound = (length * zone).toInt()
        when {
            position <= bound -> turnPage(isForward = ReaderPreferences.isSwapTapZones)
            position >= length - bound -> turnPage(isForward = !ReaderPreferences.isSwapTapZones)
            else -> onMenuTap()
        }
    }

    /** A horizontal fling turns the page: to the left forward, to the right back. Other flings are left alone. */
    fun handleFling(start: Point, end: Point, velocityX: Float, velocityY: Float): Boolean {
        if (abs(velocityX) <= abs(velocityY) || start.x == end.x) return false
        turnPage(isForward = end.x < start.x)
        return true
    }

    fun onScrollCommandHandled() {
        scrolls.value = NavigationCommands.ScrollCommand.None
    }

    fun onPageCommandHandled() {
        pages.value = NavigationCommands.PageCommand.None
    }
}
