/*
 * Exercises ProfileCleaner on a temporary directory tree: a `profiles` folder of per-profile
 * directories and a `prefs` folder of XML files. The analytics reporter is a dynamic proxy that
 * records every reportEvent call into `events`, so the assertions can check which events were sent
 * and their parameters. A SharedPreferences file is handed to each cleaner, and tearDown wipes
 * both it and the temporary tree so nothing carries over to the next test.
 */
package com.yandex.messaging.internal.storage

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.messaging.AppMetricaReporter
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileCleanerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every cleaner in a test receives these same preferences. Clearing them in tearDown keeps
     * state left by one test out of the next.
     */
    private val prefs = context.getSharedPreferences("profile_cleaner_test", Context.MODE_PRIVATE)
    /**
     * JUnit builds a new test instance per test, so each test gets its own temporary root.
     */
    private val root = Files.createTempDirectory("profiles").toFile()
    private val events = mutableListOf<Pair<String, Any?>>()
    /**
     * Every proxied call returns null, which only works for methods returning void or an object. A
     * method with a primitive return type would throw when unboxing that null.
     */
    private val analytics = Proxy.newProxyInstance(
        AppMetricaReporter::class.java.classLoader, arrayOf(AppMetricaReporter::class.java)
    ) { _, method, args ->
        if (method.name == "reportEvent") events += args[0] as String to args.getOrNull(1)
        null
    } as AppMetricaReporter

    @After
    fun tearDown() {
        prefs.edit().clear().commit()
        root.deleteRecursively()
    }

    @Test
    fun flushRemovesOnlyOtherProfilesAndOnlyOnce() {
        val current = UUID.randomUUID().toString()
        val other = UUID.randomUUID().toString()
        val profiles = File(root, "profiles").apply { mkdirs() }
        val prefsDir = File(root, "prefs").apply { mkdirs() }
        val currentDir = File(profiles, current).apply { mkdirs() }
        val otherDir = File(profiles, other).apply { mkdirs() }
        // A directory named "cache" sits among the profile directories and must survive the flush.
        val notAProfile = File(profiles, "cache").apply { mkdirs() }
        // The current profile's prefs use the `messenger_` prefix and the other profile's use
        // `messenger_ui_`. A file without either prefix must be left alone.
        val currentPrefs = File(prefsDir, "messenger_$current.xml").apply { writeText("") }
        val otherPrefs = File(prefsDir, "messenger_ui_$other.xml").apply { writeText("") }
        val foreignPrefs = File(prefsDir, "settings.xml").apply { writeText("") }

        val cleaner = ProfileCleaner(currentDir, prefsDir, current, analytics, prefs)
        cleaner.flushOutdatedProfiles()

        assertFalse(otherDir.exists())
        assertFalse(otherPrefs.exists())
        assertTrue(currentDir.exists() && notAProfile.exists())
        assertTrue(currentPrefs.exists() && foreignPrefs.exists())
        // The "started" event carries no parameters. The summary counts one removed prefs file and
        // one removed profile directory, which are the other profile's.
        assertEquals(
            listOf(
                "tech_flush_outdated_profiles_started" to null,
                "tech_flush_outdated_profiles" to mapOf("prefsCount" to 1, "profileCount" to 1),
            ),
            events,
        )

        // A new profile directory appears after the first flush. A second cleaner flushes again,
        // yet no new events are recorded, so the flush does not repeat even across cleaner
        // instances.
        File(profiles, UUID.randomUUID().toString()).mkdirs()
        ProfileCleaner(currentDir, prefsDir, current, analytics, prefs).flushOutdatedProfiles()
        assertEquals(2, events.size)
    }

    @Test
    fun cleanupRemovesTheCurrentProfile() {
        val current = UUID.randomUUID().toString()
        val profiles = File(root, "profiles").apply { mkdirs() }
        val prefsDir = File(root, "prefs").apply { mkdirs() }
        val currentDir = File(profiles, current).apply { mkdirs() }
        val currentPrefs = File(prefsDir, "messenger_ui_$current.xml").apply { writeText("") }

        // cleanupProfile deletes the current profile's directory and its `messenger_ui_` prefs
        // file. It sends a single summary event with no "started" event before it.
        ProfileCleaner(currentDir, prefsDir, current, analytics, prefs).cleanupProfile()

        assertFalse(currentDir.exists())
        assertFalse(currentPrefs.exists())
        assertEquals(listOf("tech_cleanup_profile" to mapOf("prefsCount" to 1, "profileCount" to 1)), events)
    }
}
