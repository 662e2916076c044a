/*
 * Uploads the diary by running the diary sync use case once, with any thrown error caught into the
 * returned Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.report.diary.DiarySync
import javax.inject.Inject

internal class DiaryUploadPerformer @Inject constructor(
    private val diaryUploader: DiarySync,
) : Performer {

    override fun perform(method: PassportMethod): Result<Unit> = performMethod(method as PassportMethod.UploadDiaryMethod)

    /**
     * The method object carries nothing used here, so every call does the same upload.
     */
    fun performMethod(@Suppress("UNUSED_PARAMETER") method: PassportMethod.UploadDiaryMethod) =
        runSuspendCatchingResult {
            diaryUploader.execute(Unit)
        }
}
