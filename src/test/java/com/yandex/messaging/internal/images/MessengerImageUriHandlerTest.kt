/*
 * Checks that createUri prefixes a stored image id with the messenger-image scheme and returns an
 * empty string for a null or empty id.
 */
package com.yandex.messaging.internal.images

import org.junit.Assert.assertEquals
import org.junit.Test

class MessengerImageUriHandlerTest {

    @Test
    fun storedImageIdBecomesMessengerImageUriAndAbsentIdNothingToLoad() {
        assertEquals("messenger-image://1234/abcd", MessengerImageUriHandler.createUri("1234/abcd"))
        assertEquals("", MessengerImageUriHandler.createUri(null))
        assertEquals("", MessengerImageUriHandler.createUri(""))
    }
}
