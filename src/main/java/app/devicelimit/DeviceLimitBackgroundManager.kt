/*
 * Checks whether this device may open a paid book by asking the passport API to add it to the
 * account's list of subscription devices. bindDevice2 first skips the request when no subscription
 * is available, the book is free, a flag disables binding or an earlier request succeeded. It then
 * needs a network connection and a signed-in uid before it calls performUidAction. The success is
 * cached in lastBindingSuccessful, so later calls skip the request until the request fails or
 * answers false, or until setLastBindingSuccessful clears the flag. Each request that is sent logs
 * one analytics event.
 */
package app.devicelimit

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.network3.NetworkMonitor
import app.subscription.access.SubscriptionManager
import auth.SessionManager
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.limits.BindingResult
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.yandex.passport.api.PassportCoroutineApi
import com.yandex.passport.internal.properties.TryAddPlusDeviceProperties
import javax.inject.Inject
import org.json.JSONObject

class DeviceLimitBackgroundManager @Inject constructor(
    private val kPassportApi: PassportCoroutineApi,
    private val sessionManager: SessionManager,
    private val flagsManager: FlagsManager,
    private val subscriptionManager: SubscriptionManager,
    private val analytics: AppAnalytics,
    private val networkManager: NetworkMonitor
) {

    /**
     * Volatile, so a value written by one thread is seen by bindDevice2 on another; while true,
     * bindDevice2 returns FitLimit without asking the passport API.
     */
    @Volatile
    private var lastBindingSuccessful = false

    /**
     * The result field is "true" or "false" after a successful request and "null" after a failure,
     * because getOrNull() is null then; errorMessage is set only on failure.
     */
    private fun logBindingResult(result: Result<Boolean>) {
        analytics.trackEvent(
            "DeviceBinding.BindDeviceAndroid",
            JSONObject().apply {
                put("result", result.getOrNull().toString())
                put("errorMessage", result.exceptionOrNull()?.message)
            }
        )
    }

    /**
     * Returns LimitIsReached only when the request succeeds and answers false; every skipped or
     * failed request yields FitLimit.
     */
    suspend fun bindDevice2(book: Book): BindingResult {
        val hasYandexPlus = subscriptionManager.isAvailable()
        // A book is free when it names no access restriction.
        val bookIsFree = when (book) {
            is Book2 -> book.accessRestrictions.isEmpty()
            is Audiobook -> book.accessRestrictions.isEmpty()
            is Comicbook -> book.accessRestrictions.isEmpty()
        }
        val isReleasing = flagsManager.isEnabled(FlagsManager.Flag.RELEASING)
        val bindingDevicesIsEnabled = flagsManager.isEnabled(FlagsManager.Flag.PLUS_BINDING_ENABLED)
        Logger.d(LOGTAG) {
            "bindDevice(): hasYandexPlus $hasYandexPlus, bookIsFree $bookIsFree, isReleasing $isReleasing, bindingDevicesIsEnabled $bindingDevicesIsEnabled, isLastBindingSuccessfull $lastBindingSuccessful"
        }
        // Any one of these conditions skips the request: no subscription, a free book, the
        // RELEASING flag on, the binding flag off, or an earlier success.
        if (!hasYandexPlus ||
            bookIsFree ||
            isReleasing ||
            !bindingDevicesIsEnabled ||
            lastBindingSuccessful
        ) return BindingResult.FitLimit

        if (!networkManager.isConnected()) {
            Logger.d(LOGTAG) { "bindDevice(): no network" }
            return BindingResult.FitLimit
        }
        // Without a signed-in uid there is no account to bind, so the book is allowed.
        val uid = sessionManager.currentUid() ?: return BindingResult.FitLimit
        val props = TryAddPlusDeviceProperties.Builder().copyFrom(null)
            .apply {
                this.uid = uid
                service = "plus"
                brand = "yandexbooks"
            }
            .let { TryAddPlusDeviceProperties.fromPassportProperties(it) }

        // A non-Boolean answer makes the cast throw inside runCatching, so it is handled like any
        // other failed request.
        val result = runCatching { kPassportApi.performUidAction(props) as Boolean }.onFailure {
            Logger.e(LOGTAG, throwable = it) { "bindDevice()" }
        }.onSuccess {
            Logger.d(LOGTAG) { "bindDevice(): isAdded $it" }
        }

        // Only a true answer sets the flag; false or a failure clears it, so the next call asks
        // again.
        lastBindingSuccessful = result.getOrNull() == true
        logBindingResult(result)

        // a failed request is not treated as a reached limit
        return when (result.getOrNull()) {
            // For example, an answer of false gives LimitIsReached, true gives FitLimit, and a
            // thrown exception gives null and so FitLimit.
            false -> BindingResult.LimitIsReached
            else -> BindingResult.FitLimit
        }
    }

    /**
     * Passing false makes the next bindDevice2 call send the request again; passing true
     * suppresses requests.
     */
    fun setLastBindingSuccessful(value: Boolean) {
        lastBindingSuccessful = value
    }

    companion object {
        private const val LOGTAG = "DeviceLimitBackgroundManager"
    }
}
