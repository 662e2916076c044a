package intentresult

import android.content.Intent

/**
 * What an activity started for a result gave back: its result code and data.
 */
data class IntentResult(
    val resultCode: ResultCode,
    val data: Intent?,
)

sealed class ResultCode {
    object Ok : ResultCode()

    object Canceled : ResultCode()

    /** Any other code, kept as the raw value. */
    data class Other(val code: Int) : ResultCode()
}
