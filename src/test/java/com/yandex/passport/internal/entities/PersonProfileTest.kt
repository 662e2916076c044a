/*
 * Checks PersonProfile.toMap: filled fields appear under the back-end's keys and unset ones are
 * left out. displayNames, though set, is not in the map, and the gender goes back as its code "f".
 */
package com.yandex.passport.internal.entities

import com.yandex.passport.api.PassportPersonProfile.PassportGender
import org.junit.Assert.assertEquals
import org.junit.Test

class PersonProfileTest {

    @Test
    fun `the profile map sends only the filled fields, the gender as the backend's code`() {
        val profile = PersonProfile(
            firstName = "Anna",
            birthday = "1990-05-01",
            gender = PassportGender.Factory.from("f"),
            displayNames = listOf("anna"),
        )

        assertEquals(
            mapOf("firstname" to "Anna", "birthday" to "1990-05-01", "gender" to "f"),
            profile.toMap(),
        )
    }
}
