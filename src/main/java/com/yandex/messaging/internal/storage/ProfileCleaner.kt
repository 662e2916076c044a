/*
 * Deletes on-disk profile data. The targets are directories next to profileDir that are named by a
 * valid UUID, and .xml preferences files in prefsDir whose names are a known prefix followed by a
 * UUID. cleanupProfile removes the current profile's directory and the prefs files containing
 * profileId, while flushOutdatedProfiles removes all the others once, guarded by a flag kept in
 * the injected SharedPreferences. Both report counts to analytics only when something matched, and
 * they report failures instead of throwing.
 */
package com.yandex.messaging.internal.storage

import android.content.SharedPreferences
import app.platform2.UuidUtils
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.prefs.PreferencesModule
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named

class ProfileCleaner @Inject constructor(
    @Named("messenger_profile_path") private val profileDir: File,
    @Named("messenger_preferences_path") private val prefsDir: File,
    @Named("messenger_profile_id") private val profileId: String,
    private val analytics: AppMetricaReporter,
    @Named("sdk_preferences") private val prefs: SharedPreferences
) {
    /**
     * Read once at construction; flushOutdatedProfiles updates both this field and the stored
     * flag.
     */
    private var outdatedProfilesRemoved = prefs.getBoolean(OUTDATED_PROFILES_REMOVED, false)

    fun cleanupProfile() {
        try {
            val profileCount = deleteProfileDirs { it.name == profileDir.name }
            val prefsCount = deletePrefsFiles { it.name.contains(profileId) }
            if (profileCount > 0 || prefsCount > 0) {
                analytics.reportEvent(EVENT_CLEANUP_PROFILE, mapOf(
                    "prefsCount" to prefsCount,
                    "profileCount" to profileCount
                ))
            }
        } catch (t: Throwable) {
            analytics.reportError(EVENT_CLEANUP_PROFILE_ERROR, t)
        }
    }

    fun flushOutdatedProfiles() {
        if (!outdatedProfilesRemoved) {
            analytics.reportEvent(EVENT_FLUSH_OUTDATED_PROFILES_STARTED)
            try {
                val profileCount = deleteProfileDirs { it.name != profileDir.name }
                val prefsCount = deletePrefsFiles { !it.name.contains(profileId) }
                if (profileCount > 0 || prefsCount > 0) {
                    analytics.reportEvent(EVENT_FLUSH_OUTDATED_PROFILES, mapOf(
                        "prefsCount" to prefsCount,
                        "profileCount" to profileCount
                    ))
                }
            } catch (t: Throwable) {
                analytics.reportError(EVENT_FLUSH_OUTDATED_PROFILES_ERROR, t)
            } finally {
                prefs.edit()
                    .putBoolean(OUTDATED_PROFILES_REMOVED, true)
                    .apply()
                outdatedProfilesRemoved = true
            }
        }
    }

    private fun deleteProfileDirs(predicate: (File) -> Boolean): Int {
        // Profiles are looked up among the siblings of profileDir; a missing parent throws
        // IOException, which both callers catch and report.
        val parentFile = profileDir.parentFile ?: throw IOException("no messenger dir")
        val profilesDeleted = parentFile.listFiles { file ->
            predicate(file) && isValidProfileFile(file)
        }
        // The count is the number of matched entries, because the deleteRecursively results are
        // ignored. A null listing, as File.listFiles gives for a non-directory or an I/O error,
        // counts as 0.
        profilesDeleted?.forEach {
            it.deleteRecursively()
        }
        return profilesDeleted?.size ?: 0
    }

    private fun deletePrefsFiles(predicate: (File) -> Boolean): Int {
        val prefsDeleted = prefsDir.listFiles { file ->
            predicate(file) && isPrefsFileName(file.name)
        }
        // As with profile directories, the count is of matched files and does not depend on the
        // delete results.
        prefsDeleted?.forEach {
            it.delete()
        }
        return prefsDeleted?.size ?: 0
    }

    private fun isValidProfileFile(file: File): Boolean {
        return UuidUtils.isValidUuid(file.name)
    }

    /**
     * Example: a name made of the ui prefix, a UUID and .xml passes, because the extension is cut
     * at the last dot and the prefix length is cut off, leaving the UUID to validate. The same
     * name ending in .txt fails at the first check.
     */
    private fun isPrefsFileName(fileName: String): Boolean {
        if (!fileName.endsWith(".xml")) return false
        val fileNameWithoutExtension = fileName.substringBeforeLast('.')
        val isUiPrefs = fileName.startsWith(PreferencesModule.uiPrefix)
        val isValidPrefs = fileName.startsWith(PreferencesModule.messengerPrefix) || isUiPrefs
        if (!isValidPrefs) return false
        // The ui prefix is tested first, so a name starting with both prefixes is cut by the ui
        // prefix length.
        if (isUiPrefs) {
            val uuidStr = fileNameWithoutExtension.substring(PreferencesModule.uiPrefix.length)
            return UuidUtils.isValidUuid(uuidStr)
        }
        val uuidStr = fileNameWithoutExtension.substring(PreferencesModule.messengerPrefix.length)
        return UuidUtils.isValidUuid(uuidStr)
    }

    companion object {
        private const val OUTDATED_PROFILES_REMOVED = "OUTDATED_PROFILES_REMOVED"
        private const val EVENT_CLEANUP_PROFILE = "tech_cleanup_profile"
        private const val EVENT_CLEANUP_PROFILE_ERROR = "tech_cleanup_profile_error"
        private const val EVENT_FLUSH_OUTDATED_PROFILES_STARTED = "tech_flush_outdated_profiles_started"
        private const val EVENT_FLUSH_OUTDATED_PROFILES = "tech_flush_outdated_profiles"
        private const val EVENT_FLUSH_OUTDATED_PROFILES_ERROR = "tech_flush_outdated_profiles_error"
    }
}
