/*
 * Builds BookProgressEntity and BookReadingEntity rows from ReadingSession2 and BookProgress2
 * values. The public functions are thin wrappers over private extensions. Progress rows take their
 * position (CFI start and end, readAt) from the input's DocumentPosition. Reading rows also record
 * the device's default time zone and the analytics device id at the moment they are built.
 */
package app.progress.sync

import app.sync.reading.BookProgressEntity
import app.sync.reading.BookReadingEntity
import app.progress.sync.ReadingProgress2.BookProgress2
import com.lanvivan.analytics.AppAnalytics
import java.util.TimeZone

fun updateProgress(existingProgress: BookProgressEntity, progress: BookProgress2): BookProgressEntity {
    return applyProgress(existingProgress, progress)
}

fun buildProgress(progress: ReadingSession2, existingProgress: BookProgressEntity?): BookProgressEntity {
    return progress.toProgressEntity(existingProgress)
}

fun createProgress(progress: BookProgress2): BookProgressEntity {
    return progress.toProgressEntity()
}

fun createSyncRecord(progress: ReadingSession2): BookReadingEntity {
    return progress.toReadingEntity()
}

/**
 * copy replaces only the listed fields, so documentUuid and any other columns keep the existing
 * row's values.
 */
private fun applyProgress(
    existingProgress: BookProgressEntity,
    progress: BookProgress2
): BookProgressEntity {
    return existingProgress.copy(
        bookUuid = progress.bookUuid,
        cfiStart = progress.position.cfi.start,
        cfiEnd = progress.position.cfi.end,
        percent = progress.percent,
        timestamp = progress.position.readAt,
        source = progress.source
    )
}

/**
 * percent falls back from the session, to the existing row, to 0: session null with existing 42
 * gives 42, and both null give 0. Only percent is read from existingProgress.
 */
private fun ReadingSession2.toProgressEntity(existingProgress: BookProgressEntity?): BookProgressEntity {
    return BookProgressEntity(
        bookUuid = bookUuid,
        documentUuid = documentUuid,
        cfiStart = position.cfi.start,
        cfiEnd = position.cfi.end,
        percent = percent ?: existingProgress?.percent ?: 0,
        timestamp = position.readAt,
        source = source
    )
}

private fun BookProgress2.toProgressEntity(): BookProgressEntity {
    return BookProgressEntity(
        bookUuid = bookUuid,
        documentUuid = documentUuid,
        cfiStart = position.cfi.start,
        cfiEnd = position.cfi.end,
        percent = percent,
        timestamp = position.readAt,
        source = source
    )
}

/**
 * The stored timestamp is position.readAt. The session's own readAt goes into timeSpent and
 * fragment into sessionId, and ReadingDtoMapper later sends these as timespent and sessionId.
 */
private fun ReadingSession2.toReadingEntity(): BookReadingEntity {
    return BookReadingEntity(
        bookUuid = bookUuid,
        documentUuid = documentUuid,
        cfiStart = position.cfi.start,
        cfiEnd = position.cfi.end,
        consumptionType = this.consumptionType,
        timestamp = position.readAt,
        timeZone = TimeZone.getDefault().id,
        deviceId = AppAnalytics.instance.appMetricaDeviceId,
        timeSpent = this.readAt,
        sessionId = this.fragment
    )
}
