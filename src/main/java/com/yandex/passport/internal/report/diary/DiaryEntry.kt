package com.yandex.passport.internal.report.diary

import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.internal.database.diary.DiaryParameterEntity
import javax.inject.Inject

/**
 * Written from its callers (DiaryEntryFactory, DiaryRecorder2): writes the parameters of one
 * recorded call into the method diary, each tied to its method by name and stamped with the clock's
 * time in seconds (the diary's unit).
 */
internal class DiaryEntry @Inject constructor(
    private val config: CommonConfig,
    private val diaryRecorder: DiaryRecorder,
) {

    suspend fun recordParameters(methodName: String, parameters: Map<String, String>) {
        val issuedAt = TimeUtils.toSeconds(config.getCurrentTimeMillis())
        parameters.forEach { (name, value) ->
            diaryRecorder.insertParameter(
                DiaryParameterEntity(name = name, methodName = methodName, value = value, issuedAt = issuedAt)
            )
        }
    }
}
