/*
 * Reads diary method and parameter statistics for a time window and links those records to an
 * upload record. A caller creates the upload with createUpload, then passes it to
 * collectMethodStats and collectParameterStats. Each of those reads the stats for the window and
 * then marks the same window with the upload's id. Every public time argument goes through
 * TimeUtils.toSeconds before it reaches the abstract queries.
 */
package com.yandex.passport.internal.database.diary

import androidx.room.RoomDatabase
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.internal.report.diary.DiaryMethodStats
import com.yandex.passport.internal.report.diary.DiaryParameterStats

abstract class DiaryStatsDao(
    private val db: RoomDatabase
) {

    protected abstract fun insertUpload(entity: DiaryUploadEntity): Long

    protected abstract fun getUploadById(id: Long): DiaryUploadEntity

    abstract fun getLatestUploadId(): Long?

    abstract fun getEarliestUploadId(): Long?

    protected abstract fun deleteMethodsBefore(before: Long)

    protected abstract fun deleteParametersBefore(before: Long)

    /**
     * Both tables are pruned with the same cut-off, converted to seconds to match the unit the
     * stat queries use.
     */
    open fun deleteBefore(before: Long) {
        deleteMethodsBefore(TimeUtils.toSeconds(before))
        deleteParametersBefore(TimeUtils.toSeconds(before))
    }

    protected abstract fun getMethodStats(
        from: Long,
        to: Long
    ): List<DiaryMethodStats>

    protected abstract fun markMethodsUploaded(
        from: Long,
        to: Long,
        uploadId: Long
    )

    fun collectMethodStats(
        from: Long,
        to: Long,
        upload: DiaryUploadEntity
    ): List<DiaryMethodStats> {
        val stats = getMethodStats(TimeUtils.toSeconds(from), TimeUtils.toSeconds(to))
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "Got method stats: $stats")
        }
        // Marking runs after the read and uses the same converted bounds, so the returned stats
        // and the tagged rows cover one window.
        markMethodsUploaded(TimeUtils.toSeconds(from), TimeUtils.toSeconds(to), upload.id)
        return stats
    }

    protected abstract fun getParameterStats(
        from: Long,
        to: Long
    ): List<DiaryParameterStats>

    protected abstract fun markParametersUploaded(
        from: Long,
        to: Long,
        uploadId: Long
    )

    fun collectParameterStats(
        from: Long,
        to: Long,
        upload: DiaryUploadEntity
    ): List<DiaryParameterStats> {
        val stats = getParameterStats(TimeUtils.toSeconds(from), TimeUtils.toSeconds(to))
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "Got parameter stats: $stats")
        }
        markParametersUploaded(TimeUtils.toSeconds(from), TimeUtils.toSeconds(to), upload.id)
        return stats
    }

    /**
     * The Long returned by insertUpload is used as the id to look the row up again, so the caller
     * gets the stored entity back instead of its input, whose id defaults to 0.
     */
    fun createUpload(entity: DiaryUploadEntity): DiaryUploadEntity {
        return getUploadById(insertUpload(entity))
    }
}
