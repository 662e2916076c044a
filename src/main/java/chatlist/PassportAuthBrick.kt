/*
 * Starts authorization from the chat list and opens chat creation after success. A shared
 * ChatRequestState flag marks a flow begun here: startAuthProcess sets it, and success opens chat
 * creation only while it is set, using pending arguments or default Chatlist ones. Both outcomes
 * clear the flag and the pending arguments. A callback set through setCallback runs once after
 * either outcome and is then dropped.
 */
package chatlist

import analytics.NavigationSource
import app.auth2.AuthStarterBrick
import app.auth2.BaseAuthStarter
import app.chat.state.ChatRequestState
import app.navigation3.Router
import com.yandex.messaging.internal.auth.AuthApi
import com.yandex.messaging.internal.auth.AuthStorage
import com.yandex.messaging.internal.auth.AuthorizationObservable
import subscriptions.Subscription2
import messaging.chatcreate.ChatCreateArguments
import javax.inject.Inject

internal class PassportAuthBrick @Inject constructor(
    authStarterBrick: AuthStarterBrick,
    authorizationObservable: AuthorizationObservable,
    passportIntentProvider: AuthStorage,
    passportActivityResultProcessor: AuthApi,
    private val crossProfileListViewState: ChatRequestState,
    private val router: Router
) : BaseAuthStarter(
    BaseAuthStarter.Configuration(
        false
    ),
    authStarterBrick,
    authorizationObservable,
    passportIntentProvider,
    passportActivityResultProcessor
) {

    override val source: String = "android_messenger_create_chat"

    private var pendingArguments: ChatCreateArguments? = null

    private var onResultCallback: (() -> Unit)? = null

    /**
     * Each read calls startAuth again with the current flag, so every access begins a new
     * authorization.
     */
    val authScope: Subscription2
        get() = startAuth(crossProfileListViewState.getFlag())

    /**
     * Cleared after running so that a second outcome cannot fire the same callback again.
     */
    private fun invokeAndClearCallback() {
        onResultCallback?.invoke()
        onResultCallback = null
    }

    fun setCallback(callback: (() -> Unit)?) {
        onResultCallback = callback
    }

    fun startAuthForChatCreate(arguments: ChatCreateArguments): Subscription2 {
        pendingArguments = arguments
        return startAuthProcess()
    }

    override fun startAuthProcess(): Subscription2 {
        crossProfileListViewState.setFlag(true)
        return super.startAuthProcess()
    }

    override fun onAuthSuccess() {
        if (crossProfileListViewState.getFlag()) {
            // When startAuthProcess was called directly, no arguments are pending, and chat
            // creation opens with the Chatlist navigation source.
            val arguments = pendingArguments ?: ChatCreateArguments(NavigationSource.Chatlist)
            router.openChatCreate(arguments)
            pendingArguments = null
        }
        crossProfileListViewState.setFlag(false)
        invokeAndClearCallback()
    }

    override fun onAuthError() {
        super.onAuthError()
        crossProfileListViewState.setFlag(false)
        // Dropped on error so that a later success does not reuse arguments from a failed attempt.
        pendingArguments = null
        invokeAndClearCallback()
    }
}
