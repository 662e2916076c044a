/*
 * Caches the raw badge specification string in a private file and records the time of the last
 * save in SharedPreferences, doing the work on the IO dispatcher. save writes the file and then
 * stamps the time. validate treats the cache as usable only if the file exists and the stamp is
 * less than a day old. clear removes both the stamp and the file. Each outcome goes to
 * BadgesReporter, and save, load and clear catch their own exceptions instead of throwing.
 */
package com.yandex.passport.internal.badges

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.yandex.passport.common.TimeProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.report.reporters.BadgesReporter
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class BadgesStorage @Inject constructor(
    context: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val timeProvider: TimeProvider,
    private val badgesReporter: BadgesReporter,
) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("badges", Context.MODE_PRIVATE)

    private val file = File(context.filesDir, "badges")

    suspend fun save(data: String) {
        withContext(coroutineDispatchers.io) {
            try {
                file.writeText(data)
                // The stamp is written only after writeText succeeds, so a failed write doesn't
                // refresh it; commit = true writes synchronously.
                sharedPreferences.edit(commit = true) {
                    putLong(LAST_UPDATE, timeProvider.currentTimeMillis())
                }
                badgesReporter.reportSaved()
            } catch (e: Exception) {
                badgesReporter.reportSaveFailed(e)
            }
        }
    }

    suspend fun load(): String? = withContext(coroutineDispatchers.io) {
        try {
            // A missing file throws here, so it is reported as a load failure and null is
            // returned.
            file.readText()
        } catch (e: Exception) {
            badgesReporter.reportLoadFailed(e)
            null
        }
    }

    suspend fun validate() = withContext(coroutineDispatchers.io) {
        // When the file is missing, the && skips the timestamp check.
        val valid = file.exists() && isUpdatedWithinDay()
        if (!valid) {
            badgesReporter.reportInvalidCache()
        }
        valid
    }

    suspend fun clear() {
        badgesReporter.reportClear()
        withContext(coroutineDispatchers.io) {
            try {
                // The stamp is removed first, so if the file survives, validation still fails for
                // lack of a recent stamp.
                sharedPreferences.edit(commit = true) {
                    remove(LAST_UPDATE)
                }
                file.delete()
            } catch (e: Exception) {
                // Failures are ignored.
            }
        }
    }

    private fun isUpdatedWithinDay(): Boolean {
        // A missing key reads as 0, which makes the delay equal to the current time, so the cache
        // is stale.
        val last = sharedPreferences.getLong(LAST_UPDATE, 0L)
        val currentDelay = timeProvider.currentTimeMillis() - last
        // A negative delay, such as a stamp in the future, also counts as stale. Example: saved at
        // 1000 and now 86_401_000 gives 86_400_000, which falls just outside the range.
        return currentDelay in 0 until TimeUnit.DAYS.toMillis(1)
    }

    companion object {
        private const val LAST_UPDATE = "last_update"
    }

}
