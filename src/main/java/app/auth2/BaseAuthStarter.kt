/*
 * Runs one sign-in attempt and reports its outcome once through onAuthSuccess or onAuthError.
 * startAuth registers two result callbacks on AuthStarterBrick, then subscribes AuthStateListener
 * to authorization state. That listener reports success, or opens the login or upgrade screen
 * under the matching request code. The result listeners either hand the result to AuthApi or fail
 * the attempt. Success, failure, or closing the returned Subscription removes the callbacks and
 * closes the state subscription.
 */
package app.auth2

import android.app.Activity
import android.content.Intent
import subscriptions.Subscription
import com.yandex.messaging.internal.auth.AuthApi
import com.yandex.messaging.internal.auth.AuthStorage
import com.yandex.messaging.internal.auth.AuthorizationListener
import com.yandex.messaging.internal.auth.AuthorizationObservable
import javax.inject.Inject

internal abstract class BaseAuthStarter(
    private val configuration: Configuration,
    private val authStarterBrick: AuthStarterBrick,
    private val authorizationObservable: AuthorizationObservable,
    private val passportIntentProvider: AuthStorage,
    private val passportActivityResultProcessor: AuthApi
) {
    private var authHandle: Subscription = Subscription.EMPTY
    /**
     * Set by every resetAuthHandle call, so startAuth can tell that the listener already ended the
     * attempt during subscribe.
     */
    private var resetRequested: Boolean = false
    /**
     * Once an outcome is reported this turns false, and later outcomes are ignored until startAuth
     * runs again.
     */
    private var active: Boolean = true

    protected abstract val source: String

    protected open fun onAuthSuccess() {
    }

    protected open fun onAuthError() {

    }

    open fun start(): Subscription {
        return startAuthProcess()
    }

    /**
     * The public entry always lets the listener open screens, while subclasses can call
     * startAuth(false) to only watch state.
     */
    open fun startAuthProcess(): Subscription = startAuth(true)

    protected fun startAuth(launchPassport: Boolean): Subscription {
        active = true
        registerCallbacks()
        resetAuthHandle()
        // resetAuthHandle above sets the flag, so it must be cleared here, or the check below
        // would always close the new subscription.
        resetRequested = false
        authHandle = authorizationObservable.subscribe(
            AuthStateListener(launchPassport)
        )
        // The listener may already have finished the process while subscribing.
        if (resetRequested) {
            // Cleanup inside subscribe closed only the previous handle, because the new one was
            // not yet assigned, so it is closed here.
            resetAuthHandle()
        }
        return Subscription {
            cleanup()
        }
    }

    private fun cleanup() {
        removeResultCallbacks()
        resetAuthHandle()
    }

    private fun removeResultCallbacks() {
        authStarterBrick.removeCallback(startRequestCode)
        authStarterBrick.removeCallback(finishRequestCode)
    }

    private fun resetAuthHandle() {
        authHandle.close()
        authHandle = Subscription.EMPTY
        resetRequested = true
    }

    private fun registerCallbacks() {
        authStarterBrick.addCallback(startRequestCode, PassportCancelListener())
        authStarterBrick.addCallback(finishRequestCode, PassportResultListener())
    }

    private fun failAuthorization() {
        if (active) {
            cleanup()
            onAuthError()
        }

        // Also set when the attempt was already inactive, so repeated failures or successes stay
        // silent.
        active = false
    }

    private fun succeedAuthorization() {
        if (active) {
            cleanup()
            onAuthSuccess()
        }

        active = false
    }

    /**
     * Derived from this object's hash, so separate starters use separate codes; e.g. hashCode 41
     * gives start 41 and finish 42.
     */
    private val startRequestCode: Int by lazy {
        this.hashCode()
    }
    private val finishRequestCode: Int by lazy {
        startRequestCode + 1
    }

    data class Configuration(
        val isLimitedPassportAllowed: Boolean = true
    )

    /**
     * With launchPassport false, states that would need a screen only drop the result callbacks,
     * and nothing is launched.
     */
    private inner class AuthStateListener(
        private val launchPassport: Boolean
    ) : AuthorizationListener {
        override fun onLimitedPassportAuthorized() {
            if (configuration.isLimitedPassportAllowed) {
                succeedAuthorization()
            } else {
                if (launchPassport) {
                    val intent = passportIntentProvider.createUpgradeIntent(null)
                    // A null intent launches nothing, and the attempt stays open.
                    if (intent != null) {
                        authStarterBrick.startActivityWhenReady(intent, finishRequestCode)
                    }
                } else {
                    removeResultCallbacks()
                }
            }
        }

        override fun onUnauthorized() {
            if (launchPassport) {
                val intent = passportIntentProvider.createLoginIntent(source)
                if (intent != null) {
                    authStarterBrick.startActivityWhenReady(intent, startRequestCode)
                }
            } else {
                removeResultCallbacks()
            }
        }

        override fun onPassportAuthorized() {
            succeedAuthorization()
        }

        /**
         * Anonymous and pending states leave the attempt waiting for a later state.
         */
        override fun onAnonymous() {}
        override fun onAuthorizationPending() {}

    }

    /**
     * Receives results under finishRequestCode, which is used by the upgrade screen. An OK result
     * is only handed on, and success can come only through AuthStateListener.
     */
    private inner class PassportResultListener : AuthStarterBrick.ResultCallback {
        override fun onResult(resultCode: Int, data: Intent?) {
            if (resultCode != Activity.RESULT_OK) {
                failAuthorization()
            } else {
                passportActivityResultProcessor.processResult(resultCode, data)
            }
        }

        override fun onCancel() {}
    }

    /**
     * Receives results under startRequestCode, which is used by the login screen. The attempt
     * fails only when AuthApi does not accept the result.
     */
    private inner class PassportCancelListener : AuthStarterBrick.ResultCallback {
        override fun onResult(resultCode: Int, data: Intent?) {
            if (!passportActivityResultProcessor.tryProcessResult(resultCode, data)) {
                failAuthorization()
            }
        }

        override fun onCancel() {}
    }

    /**
     * Each call builds a new starter, so concurrent attempts get their own request codes and their
     * own callbacks.
     */
    class AuthStarterFactory @Inject constructor(
        private val authStarterBrick: AuthStarterBrick,
        private val authorizationObservable: AuthorizationObservable,
        private val passportIntentProvider: AuthStorage,
        private val passportActivityResultProcessor: AuthApi
    ) {
        fun startAuthProcess(
            configuration: Configuration,
            source: String,
            onSuccess: () -> Unit,
            onError: () -> Unit = {}
        ): Subscription {
            // The returned subscription closes the state subscription and removes the result
            // callbacks from the brick.
            return CallbackAuthStarter(
                source,
                configuration,
                onSuccess,
                onError,
                authStarterBrick,
                authorizationObservable,
                passportIntentProvider,
                passportActivityResultProcessor
            ).start()
        }

        /**
         * Forwards the base hooks to the lambdas given to the factory.
         */
        class CallbackAuthStarter(
            override val source: String,
            configuration: Configuration,
            private val onSuccess: () -> Unit,
            private val onError: () -> Unit,
            authStarterBrick: AuthStarterBrick,
            authorizationObservable: AuthorizationObservable,
            passportIntentProvider: AuthStorage,
            passportActivityResultProcessor: AuthApi
        ) : BaseAuthStarter(
            configuration,
            authStarterBrick,
            authorizationObservable,
            passportIntentProvider,
            passportActivityResultProcessor
        ) {
            override fun onAuthSuccess() {
                onSuccess()
            }

            override fun onAuthError() {
                onError()
            }
        }
    }
}
