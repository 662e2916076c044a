package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Written from its callers (DiarySyncFactory, DiaryUploadPerformer): uploads the method diary. While
 * the diary flag is on, the calls and parameters recorded since the last upload are counted, marked
 * as part of a new upload and reported (event "diary.upload"); the rows uploaded are then deleted, a
 * failed delete being reported as a diary error ("delete_uploaded"). With the flag off nothing is
 * uploaded.
 */
internal class DiarySync @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val flagResolver: ExperimentAwareFlagResolver,
    private val store: DiaryWriter,
    private val appConfig: CommonConfig,
    private val diaryLoader: DiaryLoader,
) : UseCase<Unit, Unit>(coroutineDispatchers.io) {

    override suspend fun run(params: Unit): Result<Unit> {
        if (flagResolver.resolve(FeatureFlags.DIARY_ENABLED) != true) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "diary is disabled, nothing uploaded")
            }
            return Result.success(Unit)
        }
        val now = appConfig.getCurrentTimeMillis()
        val upload = store.createUpload(now)
        val methods = store.collectMethodStats(0, now, upload)
        val parameters = store.collectParameterStats(0, now, upload)
        diaryLoader.reportUpload(methods, parameters)
        try {
            store.deleteUploadedBefore(now)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            diaryLoader.reportError(e, MethodDiary.DELETE_UPLOADED)
        }
        return Result.success(Unit)
    }
}
