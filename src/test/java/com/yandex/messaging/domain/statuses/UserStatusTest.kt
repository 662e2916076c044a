/*
 * Checks how UserStatus.fromEntity reads a stored status row: availability, notification muting,
 * duration and the custom status. A row whose availability is unknown gives no status at all.
 */
package com.yandex.messaging.domain.statuses

import com.yandex.messaging.core.db.users.UserStatusEntity
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UserStatusTest {

    @Test
    fun fromEntityReadsStoredStatus() {
        val entity = UserStatusEntity(
            guid = "g", timestamp = 5, availability = StatusAvailability.Dnd.type, notificationMode = 1,
            duration = 90, customText = "at lunch", customEmoji = "x",
        )

        // Worked case: notificationMode 1 mutes notifications, duration 90 becomes 90 seconds, and
        // text plus emoji together give a custom status.
        val status = UserStatus.fromEntity("g", entity)!!

        assertEquals(StatusAvailability.Dnd, status.availability)
        assertTrue(status.muteNotifications)
        assertEquals(90.seconds, status.duration)
        assertEquals("at lunch", status.customStatus?.text)
    }

    @Test
    fun customStatusNeedsEmojiAndTextAndOtherModesAreNotMuted() {
        val entity = UserStatusEntity(
            guid = "g", timestamp = 5, availability = StatusAvailability.Away.type, notificationMode = 0,
            customText = "only text",
        )

        // With text but no emoji there is no custom status, and notificationMode 0 does not mute.
        val status = UserStatus.fromEntity("g", entity)!!

        assertNull(status.customStatus)
        assertFalse(status.muteNotifications)
    }

    @Test
    fun unknownAvailabilityGivesNoStatus() {
        // 42 matches no known availability type, so fromEntity returns null.
        val entity = UserStatusEntity(guid = "g", timestamp = 5, availability = 42, notificationMode = 0)

        assertNull(UserStatus.fromEntity("g", entity))
    }
}
