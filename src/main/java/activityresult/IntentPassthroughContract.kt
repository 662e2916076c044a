package activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Passes the input [Intent] through unchanged and wraps the result code and result intent
 * in an [ActivityResult].
 */
class IntentPassthroughContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(
        context: Context, input: Intent
    ): Intent {
        // The caller's intent is returned as is, not copied, so the caller must set its target and
        // extras.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // Any result code, including cancellation, and a null intent are passed through for the
        // caller to interpret.
        return ActivityResult(resultCode, intent)
    }

    companion object
}
