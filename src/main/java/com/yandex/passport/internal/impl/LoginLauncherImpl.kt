package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.ChangeProperties
import com.yandex.passport.api.LoginProperties2
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.PassportLogoutProperties
import com.yandex.passport.api.VpnBlockerApi
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.VpnStatus
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportLogoutPropertiesImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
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
) : VpnBlockerApi {

    /** One-shot: each result goes to one collector, and waits in the channel until one comes. */
    private val statuses = Channel<LoginResult2>(Channel.BUFFERED)

    /** Every result, for any number of observers. */
    private val events = MutableSharedFlow<LoginResult2>(extraBufferCapacity = 16)

    private val listeners = mutableListOf<(LoginResult2) -> Unit>()

    private val loginLauncher =
        activityResultCaller.registerForActivityResult(ScreenContract(LOGIN_ROUTER_ACTIVITY)) { deliver(it) }

    private val logoutLauncher =
        activityResultCaller.registerForActivityResult(ScreenContract(LOGOUT_ACTIVITY)) { deliver(it) }

    private fun deliver(result: LoginResult2) {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "Activity result $result")
        }
        listeners.forEach { it(result) }
        scope.launch {
            events.emit(result)
            statuses.send(result)
        }
    }

    override fun getVpnFlow(): Flow<VpnStatus> = vpnStatus

    override fun getEventFlow(): Flow<LoginResult2> = events

    override fun getStatusFlow(): Flow<LoginResult2> = statuses.receiveAsFlow()

    override fun startLogin(properties: LoginProperties2) {
        loginLauncher.launch(LoginProperties.from(properties).toBundle())
    }

    override fun logout(properties: PassportLogoutProperties) {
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
     * Starts the SDK screen named [activityName] with the properties bundle as extras, and reads
     * its answer with [LoginResult2.parseResultCode]. The screen is named, not linked, so this
     * launcher does not pull the screens' classes in with it.
     */
    private class ScreenContract(private val activityName: String) : ActivityResultContract<Bundle, LoginResult2>() {
        override fun createIntent(context: Context, input: Bundle): Intent =
            Intent().setClassName(context, activityName).putExtras(input)

        override fun parseResult(resultCode: Int, intent: Intent?): LoginResult2 =
            LoginResult2.parseResultCode(resultCode, intent)
    }

    private companion object {
        const val LOGIN_ROUTER_ACTIVITY = "com.yandex.passport.internal.ui.router.LoginRouterActivity"
        const val LOGOUT_ACTIVITY = "com.yandex.passport.internal.ui.challenge.logout.LogoutComposeActivity"
    }
}
