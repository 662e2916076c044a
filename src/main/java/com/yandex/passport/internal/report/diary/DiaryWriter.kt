package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.database.diary.DiaryStatsDao
import com.yandex.passport.internal.database.diary.DiaryUploadEntity
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Written from its callers (DiaryWriterFactory, DiarySync): the upload side of the method diary,
 * the stats DAO's calls run on the IO dispatcher.
 */
internal class DiaryWriter @Inject constructor(
    private val diaryDao: DiaryStatsDao,
    private val coroutineDispatchers: CoroutineDispatchers,
) {
    suspend fun createUpload(uploadedAt: Long): DiaryUploadEntity = withContext(coroutineDispatchers.io) {
        diaryDao.createUpload(DiaryUploadEntity(uploadedAt = uploadedAt))
    }

    suspend fun collectMethodStats(from: Long, to: Long, upload: DiaryUploadEntity): List<DiaryMethodStats> =
        withContext(coroutineDispatchers.io) { diaryDao.collectMethodStats(from, to, upload) }

    suspend fun collectParameterStats(from: Long, to: Long, upload: DiaryUploadEntity): List<DiaryParameterStats> =
        withContext(coroutineDispatchers.io) { diaryDao.collectParameterStats(from, to, upload) }

    /** Drops the rows already uploaded that were issued up to [before] (milliseconds). */
    suspend fun deleteUploadedBefore(before: Long) = withContext(coroutineDispatchers.io) {
        diaryDao.deleteBefore(before)
    }
}
