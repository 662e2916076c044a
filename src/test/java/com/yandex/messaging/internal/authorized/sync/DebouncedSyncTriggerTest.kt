/*
 * Counts sync attempts through DebouncedSyncTrigger's listener, which receives a degraded flag for
 * each attempt. It then checks how session changes affect that count. Each attempt schedules a
 * sync and advances the main looper three minutes, so the debounced work runs before the next
 * attempt starts.
 */
package com.yandex.messaging.internal.authorized.sync

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.internal.UserCredentials2
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebouncedSyncTriggerTest {

    private val attempts = mutableListOf<Boolean>()
    private val trigger = DebouncedSyncTrigger(UserCredentials2("me", false), Handler(Looper.getMainLooper()))
        .also { it.addListener { degraded -> attempts += degraded } }

    private fun attempt() {
        trigger.scheduleSync()
        // Three minutes of virtual time is taken to cover the debounce delay, so each attempt is
        // recorded before attempt returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
    }

    @Test
    fun reportsDegradationFromTheThirdAttemptUntilTheUsersSessionChanges() {
        repeat(3) { attempt() }
        // The first two attempts report false and the third reports true.
        assertEquals(listOf(false, false, true), attempts)

        // Another user's session leaves the count alone; this user's session starts it over.
        trigger.onSessionChanged("someone else")
        attempt()
        trigger.onSessionChanged("me")
        attempt()
        assertEquals(listOf(false, false, true, true, false), attempts)
    }
}
