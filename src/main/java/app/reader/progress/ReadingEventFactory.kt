/*
 * Builds Reading records from in-item progress fragments, recording only the parts that go beyond
 * the matching earlier fragment. Each current fragment is paired by start item id with a previous
 * one. It then becomes either one point event covering the whole fragment, or up to two range
 * events for the parts that stick out before or after the previous fragment. flattenFragments
 * turns a span into the list form this builder takes.
 */
package app.reader.progress

import app.book.model.Reading
import app.bookprogress.BookProgressChanges.ProgressFragment.ProgressSpan
import app.bookprogress.BookProgressChanges.ProgressFragment.ProgressSpan.InItemProgressFragment
import app.bookprogress.BookProgressChanges.ProgressFragment.ProgressSpan.InItemProgressFragmentBatch
import com.lanvivan.analytics.AppAnalytics
import util.randomUuid
import java.util.Date
import kotlin.ranges.coerceAtLeast

/**
 * Converts progress fragments into a list of Reading records.
 *
 * A fragment that overlaps the previous fragment of the same start item
 * only contributes the parts that extend beyond the previous one.
 *
 * @param currentFragments The new fragments.
 * @param previousFragments The previously recorded fragments, matched by start item id.
 */
fun buildReadingEvents(
    currentFragments: List<InItemProgressFragment>,
    previousFragments: List<InItemProgressFragment>,
    bookUuid: String,
    readingUuidProvider: (() -> String)?,
    readingDateProvider: (() -> Date)?
): List<Reading> {
    val result = mutableListOf<Reading>()

    // Only the first previous fragment with the same start item id is compared. Other previous
    // fragments for that item are ignored.
    currentFragments.forEach { currentItem ->
        val prevItem = previousFragments.find { it.startItemId == currentItem.startItemId }
        // A uuid and date are taken once per fragment, so both range events from one fragment
        // share them.
        val currentReadingUuid = readingUuidProvider?.invoke() ?: randomUuid()
        val currentReadingDate = readingDateProvider?.invoke() ?: Date()

        // A current fragment fully inside the previous one adds no records, because neither branch
        // below fires.
        if (prevItem == null || !overlaps(prevItem, currentItem)) {
            // No matching previous fragment or no overlap; record the whole fragment
            result.add(currentItem.createPointEvent(bookUuid, currentReadingUuid, currentReadingDate))
        } else {
            // They overlap: record only the parts beyond the previous fragment.

            // Part before the previous start
            if (currentItem.startItemProgress < prevItem.startItemProgress) {
                // For a previous fragment of 0.3–0.6 and a current one of 0.1–0.8, this adds
                // 0.1–0.3.
                result.add(
                    currentItem.createRangeEvent(
                        startProgress = currentItem.startItemProgress,
                        endProgress = prevItem.startItemProgress,
                        bookUuid = bookUuid,
                        readingUuid = currentReadingUuid,
                        readingDate = currentReadingDate
                    )
                )
            }

            // Part after the previous end
            if (currentItem.endItemProgress > prevItem.endItemProgress) {
                // In the same example, this adds 0.6–0.8.
                result.add(
                    currentItem.createRangeEvent(
                        startProgress = prevItem.endItemProgress,
                        endProgress = currentItem.endItemProgress,
                        bookUuid = bookUuid,
                        readingUuid = currentReadingUuid,
                        readingDate = currentReadingDate
                    )
                )
            }
        }
    }

    return result
}

/**
 * The bounds are inclusive, so fragments that only touch count as overlapping. With a previous
 * fragment of 0.2–0.5 and a current one of 0.5–0.7, only the range 0.5–0.7 is recorded.
 */
private fun overlaps(
    prev: InItemProgressFragment,
    curr: InItemProgressFragment
): Boolean {
    return curr.endItemProgress >= prev.startItemProgress &&
            curr.startItemProgress <= prev.endItemProgress
}

/**
 * Any other span type, or null, gives an empty list.
 */
fun flattenFragments(span: ProgressSpan?): List<InItemProgressFragment> = when (span) {
    is InItemProgressFragment -> listOf(span)
    is InItemProgressFragmentBatch -> span.progressFragments
    else -> emptyList()
}

/**
 * Scales a progress delta to a symbol count in proportion to the fragment's length, truncating and
 * clamping at zero. For example, 5000 symbols over a length of 0.5 with a delta of 0.1 gives 1000.
 */
private fun toScaledPosition(fragment: InItemProgressFragment, totalProgress: Double): Int {
    val scaled = fragment.totalSymbols * totalProgress / fragment.progressLength
    return scaled.toInt().coerceAtLeast(0)
}

fun InItemProgressFragment.createRangeEvent(
    startProgress: Double,
    endProgress: Double,
    bookUuid: String,
    readingUuid: String,
    readingDate: Date
): Reading {
    val progressDelta = endProgress - startProgress
    val position = toScaledPosition(this, progressDelta)

    return Reading.create(
        bookUuid,
        startProgress,
        endProgress,
        position,
        startItemId,
        readingUuid,
        readingDate,
        AppAnalytics.instance.getAppMetricaDeviceId()
    )
}

/**
 * Unlike a range event, the position here is the fragment's full symbol count, with no scaling.
 */
fun InItemProgressFragment.createPointEvent(
    bookUuid: String,
    readingUuid: String,
    readingDate: Date
): Reading {
    return Reading.create(
        bookUuid,
        startItemProgress,
        endItemProgress,
        totalSymbols,
        startItemId,
        readingUuid,
        readingDate,
        AppAnalytics.instance.getAppMetricaDeviceId()
    )
}
