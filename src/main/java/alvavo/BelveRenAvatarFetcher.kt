/*
 * Fetches the user's avatar URL from the internal avatar source and returns null when that fails,
 * logging the cause.
 */
package alvavo

import app.fetch.AsyncFetcher
import app.pay.internal.BelveRenInternal
import com.yandex.plus.pay.api.log.PayLogTag
import kotlinx.coroutines.TimeoutCancellationException
import logging2.PayLogger
import java.util.concurrent.CancellationException

internal class BelveRenAvatarFetcher(
    private val belveRenInternal: BelveRenInternal,
    private val logger: PayLogger,
) : AsyncFetcher {
    override suspend fun fetch(): String? {
        // A timeout counts as an ordinary failure; any other cancellation is propagated.
        val result = try {
            Result.success(belveRenInternal.userAvatarSource().getUserAvatarInfo().avatarUrl)
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Failures are logged at info level, then getOrNull turns them into null.
        return result.onFailure { throwable ->
            logger.logInfo(PayLogTag.AVATAR.tag, "Could't get user avatar", throwable)
        }.getOrNull()
    }
}
