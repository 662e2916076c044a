/*
 * Refreshes the home configuration through the repository and publishes the result on updates. A
 * success emits the fetched value, and any failure other than cancellation is logged and emitted
 * as null.
 */
package app.web.config

import app.errors.AbortException
import app.logging.Logger as AppLogger
import app.web.model.HomeConfiguration
import app.web.repository.WebConfigurationRepository
import com.yandex.plus.core.analytics.logging.PlusLogTag
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow

internal class DefaultHomeConfigUpdater(
    private val webConfigurationRepository: WebConfigurationRepository
) : HomeConfigUpdater {

    /**
     * With no replay or buffer, a value emitted with no collectors is dropped, and emit suspends
     * until every current collector takes it.
     */
    override val updates: MutableSharedFlow<HomeConfiguration?> = MutableSharedFlow()

    override suspend fun updateHomeConfiguration(
        userAgent: String,
        specialAccounts: String,
    ) {
        // Cancellation propagates; any other failure is logged and emitted as null.
        val result: Result<HomeConfiguration?> = try {
            Result.success(webConfigurationRepository.updateHomeConfiguration(userAgent, specialAccounts))
        } catch (e: AbortException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            // This clause must come before the Throwable catch, or coroutine cancellation would be
            // swallowed and emitted as null.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        result.exceptionOrNull()?.let {
            AppLogger.e(
                PlusLogTag.SUBSCRIPTION,
                "updateHomeConfiguration($userAgent, $specialAccounts)",
                it,
            )
        }

        // Collectors see null both for a failure and for a null repository result, and cannot tell
        // them apart.
        updates.emit(result.getOrNull())
    }
}
