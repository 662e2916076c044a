package com.yandex.passport.internal.impl

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.ChangeProperties
import com.yandex.passport.api.LoginProperties2
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.PassportLogoutProperties
import com.yandex.passport.api.PassportTokenValue
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportVpnStatus
import com.yandex.passport.api.VpnBlockerApi
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.VpnStatus
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportLogoutPropertiesImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The login launcher of one activity: the SDK screens are started through launchers registered on
 * [activityResultCaller], so it must be built before that activity is started. Every screen
 * answers with a [LoginResult2].
 */
internal class LoginLauncherImpl(
    activityResultCaller: ActivityResultCaller,
    private val scope: CoroutineScope,
    private val vpnStatus: MutableStateFlow<VpnStatus>,
    private val onClientToken: (PassportUid, ClientToken) -> Unit,
    private val onLoggedOut: (PassportUid) -> Unit,
) : VpnBlockerApi {

    /** One-shot: each result goes to one collector, and waits in the channel until one comes. */
    private val statuses = Channel<LoginResult2>(Channel.BUFFERED)

    /** Every result, for any number of observers. */
    private val events = MutableSharedFlow<LoginResult2>(extraBufferCapacity = 16)

    private val listeners = mutableListOf<(LoginResult2) -> Unit>()

    private val loginLauncher = activityResultCaller.registerForActivityResult(ScreenContract(LOGIN_ROUTER_ACTIVITY)) {
        deliver(LoginResult2.parseResult(it), it.data?.getStringExtra(AccountManager.KEY_AUTHTOKEN))
    }

    /** The account being signed out by the logout screen now open, if any. */
    private var loggingOut: PassportUid? = null

    /** A finished logout drops the account; a cancelled or failed one is reported like a login's. */
    private val logoutLauncher = activityResultCaller.registerForActivityResult(ScreenContract(LOGOUT_ACTIVITY)) {
        val uid = loggingOut
        loggingOut = null
        if (it.resultCode == Activity.RESULT_OK) {
            uid?.let(onLoggedOut)
        } else {
            deliver(LoginResult2.parseResult(it))
        }
    }

    /** A login that came with the account's token for this application hands it on first. */
    private fun deliver(result: LoginResult2, token: String? = null) {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "Activity result $result")
        }
        if (result is LoginResult2.LoggedIn && !token.isNullOrEmpty()) {
            onClientToken(result.uid, PassportTokenValue(token).createClientToken())
        }
        listeners.forEach { it(result) }
        scope.launch {
            events.emit(result)
            statuses.send(result)
        }
    }

    override fun getVpnFlow(): Flow<PassportVpnStatus> =
        vpnStatus.map { if (it is VpnStatus.Blocked) PassportVpnStatus.Blocked else PassportVpnStatus.Allowed }

    override fun getEventFlow(): Flow<LoginResult2> = events

    override fun getStatusFlow(): Flow<LoginResult2> = statuses.receiveAsFlow()

    override fun startLogin(properties: LoginProperties2) {
        loginLauncher.launch(LoginProperties.from(properties).toBundle())
    }

    override fun logout(properties: PassportLogoutProperties) {
        loggingOut = properties.uid
        logoutLauncher.launch(PassportLogoutPropertiesImpl.fromProperties(properties).toBundle())
    }

    /**
     * Opens the login flow on the given account, in that account's environment.
     */
    override fun changeAccount(properties: ChangeProperties) {
        val uid = checkNotNull(properties.uid) { "You must set uid" }
        val loginProperties = LoginProperties.Builder().apply {
            theme = properties.theme
            filter = Filter.Builder().setEnvironment(PassportEnvironmentImpl.from(uid.environment)).build()
            this.uid = uid
            usernameHint = properties.login
        }.build()
        loginLauncher.launch(loginProperties.toBundle())
    }

    @Suppress("UNCHECKED_CAST")
    override fun registerListener(listener: Function1<Any?, Any?>) {
        listeners += listener as (LoginResult2) -> Unit
    }

    /**
     * Nothing is shown while the VPN status allows work; a blocked status is reported as a failed
     * login, so the screen waiting on [getStatusFlow] learns of it.
     */
    override suspend fun showVpnBlockerIfNeeded(isForeground: Boolean): Any? {
        val status = vpnStatus.value
        if (status is VpnStatus.Blocked && isForeground) {
            deliver(LoginResult2.FailedWithException(IllegalStateException("VPN is blocked: ${status.url}")))
            return true
        }
        return false
    }

    /**
     * Starts the SDK screen named [activityName] with the properties bundle as extras and hands
     * back its result code and data as they come. The screen is named, not linked, so this
     * launcher does not pull the screens' classes in with it.
     */
    private class ScreenContract(private val activityName: String) : ActivityResultContract<Bundle, ActivityResult>() {
        override fun createIntent(context: Context, input: Bundle): Intent =
            Intent().setClassName(context, activityName).putExtras(input)

        override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
    }

    internal companion object {
        /** The global router takes a login's properties and opens the sign-in screen the login router chooses. */
        const val LOGIN_ROUTER_ACTIVITY = "com.yandex.passport.internal.ui.router.GlobalRouterActivity"
        const val LOGOUT_ACTIVITY = "com.yandex.passport.internal.ui.challenge.logout.LogoutComposeActivity"
    }
}
