/*
 * Opens the passport screen for managing subscription devices when binding reports that the limit
 * is reached, and reacts to how the user leaves that screen. The constructor builds one launcher
 * from the caller and scope it is given, and init starts collecting that launcher's results. Each
 * result is logged and mapped to a Boolean, which is passed to resultCallback. showDeviceLimit
 * runs bindDevice2 in the scope and replaces the callback, so that a cancelled or failed screen
 * calls onStopShowingContent. The companion get builds an instance for an activity, using its
 * lifecycleScope.
 */
package app.devicelimit

import app.book.model.Book
import app.di8.AppComponent
import app.platform.catchAndLogIn
import app.platform.launchSafe
import auth.SessionManager
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.limits.BindingResult
import com.lanvivan.core.account.passport.PassportConfig
import com.yandex.passport.api.ManagingPlusDevicesLauncher
import com.yandex.passport.api.PassportCoroutineApi
import com.yandex.passport.api.PassportResult
import com.yandex.passport.internal.properties.ManagingPlusDevicesPropertiesImpl
import androidx.activity.result.ActivityResultCaller
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

class DeviceLimitUIManager(
    private val kPassportApi: PassportCoroutineApi,
    private val sessionManager: SessionManager,
    private val deviceLimitBackgroundManager: DeviceLimitBackgroundManager,
    private val analytics: AppAnalytics,
    private val activityResultCaller: ActivityResultCaller,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Built once per instance; observeResults collects from this launcher and
     * openManagePlusDevices launches it, so results come back through the same object.
     */
    private val deviceManagerApi: ManagingPlusDevicesLauncher = kPassportApi.getManagingPlusDevicesLauncher(
        activityResultCaller,
        coroutineScope
    )

    /**
     * The default drops results that arrive before any showDeviceLimit call; each showDeviceLimit
     * call replaces it, so only the latest onStopShowingContent is ever invoked.
     */
    private var resultCallback: (Boolean) -> Unit = { ignoreResult(it) }

    /**
     * Property initializers run in declaration order before this block, so deviceManagerApi
     * already exists when observeResults uses it.
     */
    init {
        observeResults()
    }

    private fun observeResults() {
        // Cancelled and Failure both map to false and Success maps to true; the callback is not
        // told why the screen closed.
        deviceManagerApi.getResults()
            .onEach {
                logResult(it)
                when (it) {
                    PassportResult.Cancelled -> resultCallback(false)
                    is PassportResult.Failure -> {
                        Logger.e(LOGTAG, throwable = it.exception) { "startDeviceLimitUIResult():" }
                        resultCallback(false)
                    }
                    PassportResult.Success -> resultCallback(true)
                }
            }.catchAndLogIn(coroutineScope)
    }

    /**
     * The callback is replaced right after the launch statement, without waiting for binding; the
     * devices screen opens only when binding returns LimitIsReached.
     */
    fun showDeviceLimit(book: Book, onStopShowingContent: () -> Unit) {
        coroutineScope.launchSafe {
            val bindingResult = deviceLimitBackgroundManager.bindDevice2(book)
            when (bindingResult) {
                BindingResult.LimitIsReached -> openManagePlusDevices()
                else -> {}
            }
        }
        // Only a false result stops the content; a Success, meaning the user managed their
        // devices, leaves the content shown.
        resultCallback = { invokeIfNotSet(onStopShowingContent, it) }
    }

    /**
     * Public, so it can open the screen without any binding check; a null uid is passed on as it
     * is, while bindDevice2 returns early in that case.
     */
    fun openManagePlusDevices() {
        val uid = sessionManager.currentUid()
        val properties = ManagingPlusDevicesPropertiesImpl.Builder().copyFrom(null)
            .apply {
                theme = PassportConfig.currentTheme()
                this.uid = uid
                service = "plus"
                brand = "yandexbooks"
            }
            .let { ManagingPlusDevicesPropertiesImpl.fromProperties(it) }

        deviceManagerApi.launch(properties)
    }

    /**
     * Calls onStopShowingContent only when result is false.
     */
    private fun invokeIfNotSet(onStopShowingContent: () -> Unit, result: Boolean) {
        if (!result) {
            onStopShowingContent()
        }
    }

    /**
     * Logs one event per screen result; errorMessage is set only for Failure and is null
     * otherwise.
     */
    private fun logResult(result: PassportResult) {
        analytics.trackEvent(
            "DeviceBinding.RemoveDeviceAndroid",
            JSONObject().apply {
                put("result", when (result) {
                    is PassportResult.Failure -> "FailedWithException"
                    PassportResult.Cancelled -> "Cancelled"
                    PassportResult.Success -> "Ok"
                })
                put("errorMessage", (result as? PassportResult.Failure)?.exception?.message)
            }
        )
    }

    /**
     * Default callback; does nothing.
     */
    private fun ignoreResult(result: Boolean) {}

    /**
     * Only the result caller and the scope vary between instances.
     */
    interface Factory {
        fun create(
            activityResultCaller: ActivityResultCaller,
            coroutineScope: CoroutineScope
        ): DeviceLimitUIManager
    }

    companion object {
        private const val LOGTAG = "DeviceLimitUIManager"
        /**
         * Passes the activity as the result caller and its lifecycleScope as the scope, so result
         * collection ends when the activity is destroyed.
         */
        operator fun get(activity: AppCompatActivity): DeviceLimitUIManager =
            AppComponent.getEntryPoint(activity).getSessionStore().create(activity, activity.lifecycleScope)
    }
}
