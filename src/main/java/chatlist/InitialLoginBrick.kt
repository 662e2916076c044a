/*
 * Sets up BaseAuthStarter for the initial login flow. Whether limited passport accounts are
 * allowed comes from MessagingConfiguration.areLimitedUsersAllowed, and the other injected
 * dependencies pass straight to the base class.
 */
package chatlist

import app.auth2.AuthStarterBrick
import app.auth2.BaseAuthStarter
import com.yandex.messaging.internal.auth.AuthApi
import com.yandex.messaging.internal.auth.AuthStorage
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.sdk.MessagingConfiguration
import javax.inject.Inject

internal class InitialLoginBrick @Inject constructor(
    authStarterBrick: AuthStarterBrick,
    authorizationObservable: AuthorizationObservable,
    passportIntentProvider: AuthStorage,
    passportActivityResultProcessor: AuthApi,
    messagingConfiguration: MessagingConfiguration
) : BaseAuthStarter(
    BaseAuthStarter.Configuration(
        isLimitedPassportAllowed = messagingConfiguration.areLimitedUsersAllowed
    ),
    authStarterBrick,
    authorizationObservable,
    passportIntentProvider,
    passportActivityResultProcessor
) {
    /**
     * Fixed source string reported by this starter.
     */
    override val source: String = "android_messenger_initial_login"
}
