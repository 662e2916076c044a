/*
 * Holds a pending chat join request and enqueues the join once the user is signed in, starting a
 * login screen if they are not. send stores the request in the shared ChatRequestState and
 * subscribes to authorization changes. AuthListener routes signed-in states to onUnauthorized,
 * which enqueues, reports and clears the request, and routes the unauthorized state to
 * onAuthorized, which launches the login intent. Login results return through onResult under
 * REQUEST_CODE_AUTH. onCancel and onDestroy unregister from the lifecycle dispatcher and close the
 * subscription.
 */
package messaging.discovery

import android.content.Intent
import app.auth2.AuthStarterBrick
import app.chat.state.ChatRequestState
import subscriptions.Subscription
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.AuthorizedActionRunner
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.auth.AuthApi
import com.yandex.messaging.internal.auth.AuthStorage
import com.yandex.messaging.internal.auth.AuthorizationListener
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.storage.ChatListState
import javax.inject.Inject

class RecommendedChatsController @Inject internal constructor(
    private val passportActivityResultProcessor: dagger.Lazy<AuthApi>,
    private val passportIntentProvider: dagger.Lazy<AuthStorage>,
    private val profileRemovedDispatcher: LifecycleDispatcher,
    private val crossProfileViewState: ChatRequestState,
    private val recommendedChatsHolder: ChatListState,
    private val authorizedObservable: AuthorizationObservable,
    private val host: AuthStarterBrick?,
    private val analytics: AppMetricaReporter,
    private val actions: ChatActions,
) : AuthorizedActionRunner.AuthorizedCallback,
        ChatRequestSender,
        AuthStarterBrick.ResultCallback,
        LifecycleDispatcher.Stoppable {
    /**
     * Only one authorization subscription is kept, because send closes the previous one before
     * replacing it.
     */
    private var subscription: Subscription? = null

    /**
     * If the shared state already holds a request at construction, send is called with it so the
     * wait for authorization resumes.
     */
    init {
        host?.addCallback(REQUEST_CODE_AUTH, this)
        profileRemovedDispatcher.register(this)
        crossProfileViewState.request?.let(::send)
    }

    override fun onAuthorized() {
        analytics.logEventWithOneParam(
            "am account request", "reason", "android_messenger_subscribe_channel"
        )
        // createLoginIntent may return null, and then no activity is started.
        passportIntentProvider.get().createLoginIntent("android_messenger_subscribe_channel")?.let {
            host?.startActivityWhenReady(it, REQUEST_CODE_AUTH)
        }
    }

    override fun onResult(requestCode: Int, data: Intent?) {
        // The boolean from processResult only chooses the reported answer. No controller state
        // changes here.
        if (passportActivityResultProcessor.get().processResult(requestCode, data)) {
            analytics.logEventWithOneParam("am account answer", "answer", "success")
        } else {
            analytics.logEventWithOneParam("am account answer", "answer", "fail")
        }
    }

    override fun send(chatRequest: ChatRequest) {
        // Stored before subscribing because onUnauthorized reads the request from this shared
        // state, not from the argument.
        crossProfileViewState.request = chatRequest
        subscription?.close()
        subscription = authorizedObservable.subscribe(AuthListener())
    }

    override fun onCancel() {
        crossProfileViewState.request = null
        profileRemovedDispatcher.unregister(this)
        subscription?.close()
        subscription = null
    }

    override fun onUnauthorized() {
        // The request is read before the subscription closes; this runs once the user is signed
        // in (full or limited passport).
        val chatRequest = crossProfileViewState.request
        subscription?.close()
        // With no stored request, for example after onCancel, this callback only closes the
        // subscription.
        if (chatRequest != null) {
            actions.enqueueChatJoin(chatRequest)
            analytics.reportEvent("join discovery", mutableMapOf<String, Any>().apply {
                if (chatRequest is ExistingChatRequest) put("chatId", chatRequest.getChatId())
                put("source", "chatList screen")
                // reqId is added only when the chat list state has a non-null next token.
                recommendedChatsHolder.nextToken?.let { put("reqId", it) }
            })
            // Clearing the request means a repeated signed-in event finds null and does not
            // enqueue the same join again.
            crossProfileViewState.request = null
        }
    }

    override fun onDestroy() {
        profileRemovedDispatcher.unregister(this)
        subscription?.close()
        subscription = null
    }

    /**
     * This maps auth events to the controller. Unauthorized users get the account screen; a
     * signed-in user (full or limited passport, as in BaseAuthStarter) goes to the join path.
     */
    private inner class AuthListener : AuthorizationListener {
        override fun onAnonymous() = Unit

        override fun onPassportAuthorized() {
            this@RecommendedChatsController.onUnauthorized()
        }

        override fun onAuthorizationPending() = Unit

        override fun onLimitedPassportAuthorized() {
            this@RecommendedChatsController.onUnauthorized()
        }

        override fun onUnauthorized() {
            this@RecommendedChatsController.onAuthorized()
        }
    }

    companion object {
        /**
         * The same code registers the result callback and starts the login activity, so the login
         * result reaches onResult.
         */
        private const val REQUEST_CODE_AUTH = 2567
    }
}
