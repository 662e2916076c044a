/*
 * Turns reading-progress fragments into Reading records, each tied to a book, an item, a progress
 * range and a symbol count. getDifferenceReadings pairs each current fragment with the previous
 * one for the same item and emits readings only for the parts of the range not already covered. It
 * uses the two toReading overloads: the whole fragment with its full totalSymbols, or a sub-range
 * whose symbols are prorated by getTotalSymbolsFor.
 */
package com.lanvivan.utils

import bookprogress.BookProgress.Progress.Fragment2
import bookprogress.BookProgress.Progress.Fragment2.GroupFragment
import bookprogress.BookProgress.Progress.Fragment2.InItemFragment
import com.lanvivan.analytics.AnalyticsProvider
import com.lanvivan.core.model.Reading
import java.util.Date

/**
 * Prorates by share of progress: with totalSymbols 1000 and totalProgress 0.5, a size of 0.1 gives
 * 200; negative results clamp to 0.
 */
private fun InItemFragment.getTotalSymbolsFor(progressSizeInItem: Double): Int {
    return (this.totalSymbols * progressSizeInItem / this.totalProgress).toInt().coerceAtLeast(0)
}

/**
 * Closed ranges, so [0.2, 0.4] and [0.4, 0.6] count as intersecting.
 */
private fun hasIntersection(first: InItemFragment, second: InItemFragment): Boolean {
    return (second.endProgress >= first.startProgress) && (second.startProgress <= first.endProgress)
}

/**
 * A null receiver or any other subtype yields an empty list.
 */
fun Fragment2?.toInItemProgressFragments(): List<InItemFragment> {
    return when (this) {
        is InItemFragment -> listOf(this)
        is GroupFragment -> this.fragments
        else -> emptyList()
    }
}

fun InItemFragment.toReading(startProgressInItem: Double, endProgressInItem: Double, bookUuid: String, readingUuid: String, readingDate: Date): Reading {
    val progressInItemDifference = endProgressInItem - startProgressInItem
    val symbolsInItemDifference = getTotalSymbolsFor(progressInItemDifference)

    return Reading.create(
        bookId = bookUuid,
        startProgress = startProgressInItem,
        endProgress = endProgressInItem,
        symbols = symbolsInItemDifference,
        itemUUID = this.itemId,
        readingUuid = readingUuid,
        readingDate = readingDate,
        readingSessionId = AnalyticsProvider.sessionId()
    )
}

fun InItemFragment.toReading(bookUuid: String, readingUuid: String, readingDate: Date): Reading {
    return Reading.create(
        bookId = bookUuid,
        startProgress = this.startProgress,
        endProgress = this.endProgress,
        symbols = this.totalSymbols,
        itemUUID = this.itemId,
        readingUuid = readingUuid,
        readingDate = readingDate,
        readingSessionId = AnalyticsProvider.sessionId()
    )
}

fun getDifferenceReadings(
    currentFragments: List<InItemFragment>,
    previousFragments: List<InItemFragment>,
    bookUuid: String,
    createReadingUuid: (() -> String)? = null,
    createReadingDate: (() -> Date)? = null
): List<Reading> {
    val readings = mutableListOf<Reading>()
    // Example: previous [0.3, 0.5] and current [0.1, 0.7] give readings [0.1, 0.3] and [0.5, 0.7].
    // A current range inside the previous one gives none. An item with no overlapping previous
    // fragment is recorded whole.
    currentFragments.forEach { currentFragment ->
        val intersectedFragment = previousFragments.firstOrNull { it.itemId == currentFragment.itemId }

        // Generated once per current fragment, even when no reading results, so both split
        // readings of one fragment share the same id and date.
        val readingUUID = createReadingUuid?.invoke() ?: randomUuid()
        val readingDate = createReadingDate?.invoke() ?: Date()

        if (intersectedFragment != null && hasIntersection(intersectedFragment, currentFragment)) {
            if (currentFragment.startProgress < intersectedFragment.startProgress) {
                readings.add(
                    currentFragment.toReading(
                        startProgressInItem = currentFragment.startProgress,
                        endProgressInItem = intersectedFragment.startProgress,
                        bookUuid = bookUuid,
                        readingUuid = readingUUID,
                        readingDate = readingDate
                    )
                )
            }
            if (currentFragment.endProgress > intersectedFragment.endProgress) {
                readings.add(
                    currentFragment.toReading(
                        startProgressInItem = intersectedFragment.endProgress,
                        endProgressInItem = currentFragment.endProgress,
                        bookUuid = bookUuid,
                        readingUuid = readingUUID,
                        readingDate = readingDate
                    )
                )
            }
        } else {
            readings.add(currentFragment.toReading(bookUuid, readingUUID, readingDate))
        }
    }
    return readings
}
