/*
 * Checks two things about UserStatusViewData. The first is which text a custom status shows under
 * the default locale. The second is that its variants survive a Bundle round trip. Both tests
 * build values through the create factory and cast to Custom wherever a custom status is passed.
 * The first test changes the process-wide default locale, and the @After hook puts it back so
 * other tests never see "ru".
 */
package com.yandex.messaging.ui.statuses

import app.statuses.CustomStatus
import com.yandex.messaging.domain.statuses.StatusAvailability
import java.util.Locale
import kotlin.time.Duration.Companion.minutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserStatusViewDataTest {

    /**
     * This is read when the test instance is built, before any test body runs. JUnit builds a
     * fresh instance per test, so each restore uses the locale the run started with.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun customStatusUsesLocalizedTextAndFallsBackWhenEmpty() {
        Locale.setDefault(Locale("ru"))

        val localized = UserStatusViewData.create(
            StatusAvailability.Busy, customStatus = CustomStatus("e", "At lunch", locales = mapOf("ru" to "Обед")),
        ) as UserStatusViewData.Custom
        // An empty "ru" entry is treated as missing, so the text falls back to the status's base
        // text "At lunch". The Busy availability passed to create is still kept.
        val empty = UserStatusViewData.create(
            StatusAvailability.Busy, customStatus = CustomStatus("e", "At lunch", locales = mapOf("ru" to "")),
        ) as UserStatusViewData.Custom

        assertEquals("Обед", localized.text)
        assertEquals("At lunch", empty.text)
        assertEquals(StatusAvailability.Busy, empty.availability)
    }

    @Test
    fun bundleRoundTripKeepsCustomAndTitledStatuses() {
        val custom = UserStatusViewData.create(StatusAvailability.Away, 30.minutes, 7L, CustomStatus("e", "Out"), true)
        val dnd = UserStatusViewData.create(StatusAvailability.Dnd, 30.minutes, 7L)

        // This compiles only because fromBundle returns the common type, so the cast to Custom
        // checks that the custom variant was rebuilt.
        val restoredCustom = UserStatusViewData.fromBundle(custom.toBundle()) as UserStatusViewData.Custom
        val restoredDnd = UserStatusViewData.fromBundle(dnd.toBundle())

        assertEquals("Out", restoredCustom.text)
        assertEquals(StatusAvailability.Away, restoredCustom.availability)
        // Without a custom status, the Dnd availability is restored as the Dnd variant. Its
        // duration is read on the common type and comes back as the 30 minutes given.
        assertTrue(restoredDnd is UserStatusViewData.Dnd)
        assertEquals(30.minutes, restoredDnd.duration)
    }
}
