package app.devicelimit

import app.book.model.Book
import app.injection.AppComponent
import app.platform.catchAndLogIn
import app.platform.launchSafe9
import auth.SessionManager
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.limits.BindingResult
import com.lanvivan.core.account.passport.PassportConfig
import com.yandex.passport.api.S_2
import com.yandex.passport.api.d_2
import com.yandex.passport.api.g_2
import com.yandex.passport.internal.properties.ManagingPlusDevicesPropertiesImpl
import androidx.activity.result.ActivityResultCaller
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

class DeviceLimitUIManager(
    private val kPassportApi: d_2,
    private val sessionManager: SessionManager,
    private val deviceLimitBackgroundManager: DeviceLimitBackgroundManager,
    private val analytics: AppAnalytics,
    private val activityResultCaller: ActivityResultCaller,
    private val coroutineScope: CoroutineScope
) {
    private val deviceManagerApi: g_2 = kPassportApi.j(
        activityResultCaller,
        coroutineScope
    )

    /**
     * Results are ignored until showDeviceLimit installs a callback.
     */
    private var resultCallback: (Boolean) -> Unit = { ignoreResult(it) }

    init {
        // Starts collecting results at construction so that results delivered while the screen is
        // open are not missed.
        observeResults()
    }

    private fun observeResults() {
        deviceManagerApi.a()
            .onEach {
                logResult(it)
                when (it) {
                    // Both cancellation and failure report false, which makes the current callback
                    // stop showing content.
                    S_2.a_2 -> resultCallback(false)
                    is S_2.b_2 -> {
                        Logger.e(LOGTAG, throwable = it.a()) { "startDeviceLimitUIResult():" }
                        resultCallback(false)
                    }
                    S_2.c_2 -> resultCallback(true)
                }
            }.catchAndLogIn(coroutineScope)
    }

    fun showDeviceLimit(book: Book, onStopShowingContent: () -> Unit) {
        // The binding check runs asynchronously. The callback below is replaced immediately,
        // before that check completes.
        coroutineScope.launchSafe9 {
            val bindingResult = deviceLimitBackgroundManager.bindDevice2(book)
            when (bindingResult) {
                BindingResult.LimitIsReached -> openManagePlusDevices()
                else -> {}
            }
        }
        // Each call replaces the previous callback, so only the most recent onStopShowingContent
        // receives the result.
        resultCallback = { invokeIfNotSet(onStopShowingContent, it) }
    }

    fun openManagePlusDevices() {
        val uid = sessionManager.currentUid()
        val properties = ManagingPlusDevicesPropertiesImpl.a_2().i(null)
            .apply {
                d(PassportConfig.currentTheme())
                b(uid)
                f("plus")
                g("yandexbooks")
            }
            .let { ManagingPlusDevicesPropertiesImpl.f.b(it) }

        deviceManagerApi.f(properties)
    }

    private fun invokeIfNotSet(onStopShowingContent: () -> Unit, result: Boolean) {
        // A true result means the device-management flow succeeded, so content keeps showing.
        if (!result) {
            onStopShowingContent()
        }
    }

    private fun logResult(result: S_2) {
        analytics.trackEvent(
            "DeviceBinding.RemoveDeviceAndroid",
            JSONObject().apply {
                put("result", when (result) {
                    is S_2.b_2 -> "FailedWithException"
                    S_2.a_2 -> "Cancelled"
                    S_2.c_2 -> "Ok"
                })
                put("errorMessage", (result as? S_2.b_2)?.a()?.message)
            }
        )
    }

    /**
     * No-op default used before any showDeviceLimit call.
     */
    private fun ignoreResult(result: Boolean) {}

    interface Factory2 {
        fun create(
            activityResultCaller: ActivityResultCaller,
            coroutineScope: CoroutineScope
        ): DeviceLimitUIManager
    }

    companion object {
        private const val LOGTAG = "DeviceLimitUIManager"
        /**
         * Uses the activity as the result caller and its lifecycle scope, so result collection
         * ends when the activity is destroyed.
         */
        fun create(activity: AppCompatActivity): DeviceLimitUIManager =
            AppComponent.from(activity).deviceLimitUIManagerFactory().create(activity, activity.lifecycleScope)
    }
}
