/*
 * Maps numeric platform API levels to AndroidVersion entries and compares the running device's
 * level with a required version.
 */
package app.platform2

import android.os.Build
import com.yandex.messaging.base.util.AndroidVersion

object ApiLevels {
    /**
     * The newest known version is the entry with the highest apiLevel once FUTURE is excluded.
     * UNKNOWN comes back only when FUTURE is the sole entry.
     */
    private fun findLatestVersion(): AndroidVersion {
        return AndroidVersion
            .entries
            .filter { it != AndroidVersion.FUTURE }
            .maxByOrNull { it.apiLevel }
            ?: AndroidVersion.UNKNOWN
    }

    // Levels above the newest known version count as FUTURE, anything else unmatched as UNKNOWN
    fun fromApiLevel(apiLevel: Int): AndroidVersion {
        return AndroidVersion
            .entries
            .firstOrNull { it.apiLevel == apiLevel }
            ?: if (apiLevel > findLatestVersion().apiLevel) AndroidVersion.FUTURE else AndroidVersion.UNKNOWN
    }

    fun current(): AndroidVersion =
        fromApiLevel(apiLevel = Build.VERSION.SDK_INT)

    /**
     * Both checks compare raw apiLevel values, so a FUTURE or UNKNOWN result from current()
     * compares by its own apiLevel.
     */
    fun isAtLeast(requirement: AndroidVersion) =
        current().apiLevel >= requirement.apiLevel

    fun isBefore(requirement: AndroidVersion) =
        current().apiLevel < requirement.apiLevel
}
