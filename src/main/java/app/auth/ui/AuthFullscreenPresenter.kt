/*
 * Drives the login flow. On start it launches the auth activity once; when that returns, it runs
 * the pending messaging action or closes the screen. loginStarted stops onStart from relaunching:
 * it is set on launch and on restore, and cleared on every result.
 */
package app.auth.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.auth2.StartAuthContract
import app.auth2.StartAuthRequest
import app.bricks.BaseBrick
import app.navigation3.Router
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.sdk.SdkFeatures
import javax.inject.Inject

class AuthFullscreenPresenter @Inject constructor(
	private val activity: Activity,
	override val ui: AuthLoadingLayout,
	private val authorizationObservable: AuthorizationObservable,
	private val authFullscreenArguments: AuthFullscreenArguments,
	private val router: Router,
	private val sdkFeatures: SdkFeatures
) : BaseBrick() {

	private var loginStarted = false

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		loginStarted = false
		// Other request codes still reset loginStarted but otherwise do nothing.
		if (requestCode == MessengerRequestCode.INITIAL_OPENING.value) {
			// Success uses the same rule as the request, so when a phone is required,
			// authorization without a phone closes the screen.
			if (if (authFullscreenArguments.phoneRequired) authorizationObservable.isAuthorizedWithPhone()
				else authorizationObservable.isAuthorized()
			) {
				router.openMessagingAction(
					authFullscreenArguments.source,
					authFullscreenArguments.pendingAction
				)

			} else {
				router.close()
			}
		}
	}

	override fun onRestoreInstanceState(bundle: Bundle?) {
		super.onRestoreInstanceState(bundle)
		// A non-null bundle means the activity was recreated after auth was launched, so it is not
		// launched again.
		loginStarted = bundle != null
	}

	override fun onStart() {
		super.onStart()
		if (!sdkFeatures.isLoginEnabled()) {
			// With login disabled, the whole activity finishes, not just this screen.
			activity.finish()
		} else if (!loginStarted) {
			activity.startActivityForResult(
				StartAuthContract()
					.createIntent(
						activity,
						StartAuthRequest(
							reason = "android_messenger_initial_login",
							phoneRequired = authFullscreenArguments.phoneRequired
						)
					),
				MessengerRequestCode.INITIAL_OPENING.value
			)
			loginStarted = true
		}
	}

}
