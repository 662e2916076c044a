/*
 * Writes diary method and parameter entities through the insert DAO on the IO dispatcher and
 * returns each outcome as a Result instead of throwing. Both methods follow the same path:
 * optional debug logging, the DAO insert, then success. A timeout or any other error that is not a
 * cancellation becomes a failure, which is logged and passed to the loader's reportError with the
 * matching MethodDiary value.
 */
package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.database.diary.DiaryInsertDao
import com.yandex.passport.internal.database.diary.DiaryMethodEntity
import com.yandex.passport.internal.database.diary.DiaryParameterEntity
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

internal class DiaryRecorder @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val recordDao: DiaryInsertDao,
    private val diaryReporter: DiaryLoader,
) {
    // Timeouts are turned into failures, any other cancellation is propagated.
    suspend fun insertMethod(method: DiaryMethodEntity): Result<Unit> = try {
        // The insert runs on the IO dispatcher, so callers may use any context; the returned id is
        // only logged.
        withContext(coroutineDispatchers.io) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "recording method entity: $method")
            }
            val id = recordDao.insertMethod(method)
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, message = "method entity recorded with id=$id")
            }
            id
        }
        Result.success(Unit)
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }.onFailure {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.ERROR, null, "Internal error catching to calling DiaryRecordDao::insertMethod", it)
        }
        diaryReporter.reportError(it, MethodDiary.INSERT_METHOD)
    }

    // Timeouts are turned into failures, any other cancellation is propagated.
    suspend fun insertParameter(parameter: DiaryParameterEntity): Result<Unit> = try {
        // Same flow as insertMethod, but failures are reported under INSERT_PARAMETER.
        withContext(coroutineDispatchers.io) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "parameter entity recorded: $parameter")
            }
            val id = recordDao.insertParameter(parameter)
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, message = "parameter entity recorded with id=$id")
            }
            id
        }
        Result.success(Unit)
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }.onFailure {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.ERROR, null, "Internal error catching to calling DiaryRecordDao::insertParameter", it)
        }
        diaryReporter.reportError(it, MethodDiary.INSERT_PARAMETER)
    }
}
