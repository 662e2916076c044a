/*
 * Adapts one fixed Intent to an activity-result contract. Its launch input is Unit, and its result
 * pairs a typed result code with the returned data Intent.
 */
package app.activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import intentresult.IntentResult
import intentresult.ResultCode

internal class StartIntentContract(
    private val intent: Intent,
) : ActivityResultContract<Unit, IntentResult>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return buildIntent(context, input)
    }

    fun buildIntent(context: Context, input: Unit): Intent {
        // The input is ignored, and the same Intent instance is returned on every launch.
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): IntentResult {
        return IntentResult(
            resultCode = when (resultCode) {
                Activity.RESULT_OK -> ResultCode.Ok
                Activity.RESULT_CANCELED -> ResultCode.Canceled
                else -> ResultCode.Other(resultCode)
            },
            data = intent
        )
    }
}
