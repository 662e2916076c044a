/*
 * Extension helpers on ReaderEntryPoint that choose reader objects by role.
 */
package app.reader.di

import app.bookprogress.ProgressTracker
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract

/**
 * Each call builds a new three-item list in a fixed order.
 */
fun ReaderEntryPoint.progressHandlers(): List<ProgressTracker.ProgressHandler> {
    return listOf(
        readerToolbarState,
        scrollController,
        readerSession,
    )
}

fun ReaderEntryPoint.scrollingViewFor(preferredNavigationMode: ReaderPreferences.NavigationMode): ReaderScrollingContract {
    // This `when` has no else branch, so adding a NavigationMode value breaks compilation here
    // until it is mapped.
    return when (preferredNavigationMode) {
        ReaderPreferences.NavigationMode.SCROLL -> scrollView
        ReaderPreferences.NavigationMode.PAGING -> pagingView
    }
}
