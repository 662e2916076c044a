/*
 * Fetches the stories configuration from the repository and returns it. Any failure other than
 * cancellation is logged with the call arguments and returned as null, so callers get a value or
 * null instead of an exception.
 */
package app.web.config

import app.errors.AbortException
import app.logging.Logger as AppLogger
import app.web.model.HomeConfiguration
import app.web.repository.WebConfigurationRepository
import com.yandex.plus.core.analytics.logging.PlusLogTag
import java.util.concurrent.CancellationException

internal class DefaultStoriesConfigSource(
    private val webConfigurationRepository: WebConfigurationRepository
) : StoriesConfigSource {

    override suspend fun getStoriesConfig(
        userAgent: String,
        suid: String,
        specialAccounts: String,
    ): HomeConfiguration? {
        // Cancellation propagates; any other failure is logged and returned as null.
        val result: Result<HomeConfiguration?> = try {
            Result.success(
                webConfigurationRepository.getStoriesConfig(
                    userAgent,
                    suid,
                    specialAccounts
                )
            )
        } catch (e: AbortException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            // Rethrowing here lets the calling coroutine cancel, and it must come before the
            // Throwable clause that would otherwise catch it.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        // Only failures are logged, and the message records every argument of the failed call.
        result.exceptionOrNull()?.let {
            AppLogger.e(
                PlusLogTag.SUBSCRIPTION,
                "getStoriesConfig($userAgent, $suid, $specialAccounts)",
                it,
            )
        }

        // Null means either a failure or a null result from the repository.
        return result.getOrNull()
    }
}
