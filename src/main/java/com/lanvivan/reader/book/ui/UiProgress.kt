package com.lanvivan.reader.book.ui

import androidx.compose.runtime.Immutable
import app.bookprogress.BookProgressChanges
import position.PositionStore

/**
 * Ui representation of the book progress.
 *
 * @param chapterName chapter title
 * @param progress progress value
 * @param progressHistoryInfo progress history information
 * @param lorleVikState information about which page pagination format is being used
 */
@Immutable
internal data class UiProgress(
    val chapterId: String?,
    val chapterName: String?,
    val progress: Double,
    val progressHistoryInfo: PositionStore.ProgressHistoryInfo?,
    val lorleVikState: BookProgressChanges.LorleVikState,
)
