/*
 * Keeps at most one ChallengeModel per view model and returns its result flow. obtainModel reuses
 * the stored model when the uid matches. Otherwise it cancels the stored model, builds a new one
 * through the subclass's createModel, stores it and starts it. ChallengeResult lists what
 * collectors see: Idle, a pending web case, or a final success flag.
 */
package com.yandex.passport.internal.ui.challenge

import androidx.lifecycle.ViewModel
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.ui.common.web.WebCaseNext
import kotlinx.coroutines.flow.Flow

internal abstract class ChallengeViewModel : ViewModel() {
    private var model: ChallengeModel? = null

    fun obtainModel(challengeData: ChallengeData): Flow<ChallengeResult> {
        val model = model?.let {
            // The match uses only the uid, so a request with the same uid but other different
            // fields still gets the old model.
            if (it.challengeData.uid == challengeData.uid) {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.DEBUG, null, "Old model reused")
                }
                it
            } else {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(
                        LogLevel.DEBUG,
                        null,
                        "Uids not match: ${it.challengeData.uid} != ${challengeData.uid}"
                    )
                }
                it.cancel()
                null
            }
        } ?: createModel(challengeData).also {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.DEBUG, null, "New model created")
                }
                this.model = it
                // start runs only for a new model. A reused model keeps its progress, and its
                // replayed last state reaches the new collector.
                it.start()
            }

        return model.resultFlow
    }

    protected abstract fun createModel(challengeData: ChallengeData): ChallengeModel

    sealed interface ChallengeResult {
        object Idle : ChallengeResult
        data class Web(val data: WebCaseNext<Boolean>) : ChallengeResult
        data class Result(val result: Boolean) : ChallengeResult
    }
}
