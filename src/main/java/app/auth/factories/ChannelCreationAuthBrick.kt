/*
 * Runs the authorization flow for channel creation and, after a successful login, opens the
 * channel creation screen through the Router. startWithArguments or startAuthProcess sets a shared
 * ChatRequestState flag before starting the base flow. onAuthSuccess or onAuthError then reads and
 * clears that flag, the stored arguments and any pending callback.
 */
package app.auth.factories

import analytics.NavigationSource
import app.auth2.AuthStarterBrick
import app.auth2.BaseAuthStarter
import app.chat.state.ChatRequestState
import app.navigation3.Router
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.auth.AuthApi
import com.yandex.messaging.internal.auth.AuthStorage
import subscriptions.Subscription
import javax.inject.Inject
import channelcreate.ChannelCreateArguments

internal class ChannelCreationAuthBrick @Inject constructor(
    authStarterBrick: AuthStarterBrick,
    authorizationObservable: AuthorizationObservable,
    passportIntentProvider: AuthStorage,
    passportActivityResultProcessor: AuthApi,
    private val crossProfileListViewState: ChatRequestState,
    private val router: Router,
) : BaseAuthStarter(
    configuration = BaseAuthStarter.Configuration(isLimitedPassportAllowed = false),
    authStarterBrick = authStarterBrick,
    authorizationObservable = authorizationObservable,
    passportIntentProvider = passportIntentProvider,
    passportActivityResultProcessor = passportActivityResultProcessor,
) {
    private val screenName = "android_messenger_create_channel"

    /**
     * Set by startWithArguments before the flow begins; when it is null, onAuthSuccess falls back
     * to default channel arguments.
     */
    private var arguments: ChannelCreateArguments? = null
    /**
     * Runs once on the next success or error, then is dropped.
     */
    private var pendingCallback: (() -> Unit)? = null

    fun setPendingCallback(callback: (() -> Unit)?) {
        this.pendingCallback = callback
    }

    private fun invokeAndClearCallback() {
        pendingCallback?.invoke()
        pendingCallback = null
    }

    override fun onAuthError() {
        super.onAuthError()
        crossProfileListViewState.flag = false
        arguments = null
        invokeAndClearCallback()
    }

    override fun onAuthSuccess() {
        // Navigation happens only while the flag set in startAuthProcess is still true; otherwise
        // a success just clears state.
        if (crossProfileListViewState.flag) {
            val args = arguments ?: ChannelCreateArguments(NavigationSource.TelemessengerCreationDialog, "channel")
            router.openChannelCreate(args)
            arguments = null
        }
        crossProfileListViewState.flag = false
        invokeAndClearCallback()
    }

    fun startWithArguments(arguments: ChannelCreateArguments): Subscription {
        this.arguments = arguments
        return startAuthProcess()
    }

    override val source: String get() = screenName

    override fun startAuthProcess(): Subscription {
        // Set before calling the base flow, so a success reported during or after it sees true.
        crossProfileListViewState.flag = true
        return super.startAuthProcess()
    }
}
