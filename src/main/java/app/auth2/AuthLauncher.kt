/*
 * Launches the authorization screen for a result from the injected activity, but only when
 * ChatFeatures reports auth enabled. The outcome comes back through that activity's result
 * callback under the given request code.
 */
package app.auth2

import android.app.Activity
import com.yandex.messaging.internal.ChatFeatures
import javax.inject.Inject

internal class AuthLauncher @Inject constructor(
    private val activity: Activity,
    private val features: ChatFeatures
) {
    /**
     * Always asks for a phone, through the parameter default.
     */
    fun requestAuth(requestCode: Int, reason: String?) {
        startAuthActivity(requestCode, reason)
    }

    fun startAuthActivity(requestCode: Int, reason: String?, phoneRequired: Boolean = true) {
        if (!features.isAuthEnabled()) {
            return
        }
        activity.startActivityForResult(
            StartAuthContract().run {
                createIntent(activity, StartAuthRequest(
                    reason = reason,
                    phoneRequired = phoneRequired
                ))
            },
            requestCode
        )
    }
}
