/*
 * Describes the authorization activity as an activity result contract. The request becomes an
 * explicit intent with reason and phone_required extras, and the result is the raw result code,
 * ignoring any returned intent.
 */
package app.auth2

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.messaging.ui.auth.AuthorizeActivity

class StartAuthContract : ActivityResultContract<StartAuthRequest, Int?>() {
    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        return resultCode
    }

    override fun createIntent(context: Context, input: StartAuthRequest): Intent {
        return Intent(context, AuthorizeActivity::class.java).apply {
            putExtra("reason", input.reason)
            putExtra("phone_required", input.phoneRequired)
        }
    }

    companion object
}
