/*
 * Builds a PermissionState for the Loader by fetching a billing config from the pay SDK adapter
 * within a three-second limit. On timeout, a null config or any other error, it falls back to an
 * UNDEFINED, under-age state. load goes through the cache's read path, and refresh recomputes
 * through its update path; both run resolvePermissionMode inside the cache lock.
 */
package billing3

import logging.Logger
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import errors.BillingConfigError
import permission.DetectPermissionMode
import loader.Loader
import loader.PermissionState
import kotlin.coroutines.cancellation.CancellationException

internal class BelveRenBillingConfigSource(
    private val paySdkAdapter: PlusPaySdkAdapter,
    private val detectPermissionMode: DetectPermissionMode,
    private val googleConfigCache: GoogleConfigCache,
) : Loader {
    companion object {
        /**
         * Applies to each single fetch; going past it gives the fallback state, not an error.
         */
        private val ASK_REQUEST_TIMEOUT = 3.seconds
    }

    override suspend fun load(): PermissionState =
        googleConfigCache.withConfigLock {
            resolvePermissionMode()
        }

    override suspend fun refresh() {
        googleConfigCache.updateWithLock {
            resolvePermissionMode()
        }
    }

    /**
     * Sets isUnderAge to true, so a failed fetch never reports a user as not under age.
     */
    private fun undefinedPermissionState(): PermissionState = PermissionState(
        mode = "UNDEFINED",
        isUnderAge = true
    )

    /**
     * withTimeout throws TimeoutCancellationException after three seconds, and a null config
     * becomes a BillingConfigError; both are caught by the caller.
     */
    private suspend fun fetchGoogleConfig(): PlusPaySdkAdapter.GoogleBillingConfig = withTimeout(ASK_REQUEST_TIMEOUT) {
        paySdkAdapter.a() ?: throw BillingConfigError("Google billing config is null")
    }

    private suspend fun loadGoogleConfigFor(): PermissionState {
        // A timeout counts as a failure; any other cancellation is propagated.
        val result = try {
            Result.success(fetchGoogleConfig())
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.fold(
            onSuccess = { googleConfig ->
                PermissionState(
                    mode = googleConfig.a(),
                    isUnderAge = googleConfig.b(),
                )
            },
            onFailure = { throwable ->
                Logger.e(PlusLogTag.BILLING, throwable.toString())
                undefinedPermissionState()
            },
        )
    }

    private suspend fun resolvePermissionMode(): PermissionState {
        // NeverDetect still fetches the mode but always forces isUnderAge to true; for example, a
        // config giving false still yields true.
        return when (detectPermissionMode) {
            is DetectPermissionMode.AlwaysDetect -> loadGoogleConfigFor()
            is DetectPermissionMode.NeverDetect -> loadGoogleConfigFor().copy(
                isUnderAge = true,
            )
        }
    }
}
