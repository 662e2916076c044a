package com.lanvivan.feature.reader2.progress

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.feature.progress.ReaderBottomProgressView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * What the bottom progress bar shows: the reading progress with the chosen page numbering. Page
 * counts are not known here, so the bar shows the progress as percents.
 */
class BottomProgressManager(progress: ProgressManager) {

    val state: Flow<ReaderBottomProgressView.State> = progress.fraction.map { fraction ->
        ReaderBottomProgressView.State(
            pageNumberingType = ReaderPreferences.pageNumberingType,
            progress = fraction,
            lorleVikState = ReaderBottomProgressView.State.LorleVikState.EmptyState,
        )
    }
}
