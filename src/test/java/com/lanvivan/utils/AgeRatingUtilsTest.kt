/*
 * Checks the ageLabel and ageRestrictionLabel properties of Audiobook. Restrictions "18" and "12"
 * give the ageLabel "18+" and "12+", but only "18" also gets an ageRestrictionLabel. A book
 * without a restriction gets null for both.
 */
package com.lanvivan.utils

import app.book.model.Audiobook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AgeRatingUtilsTest {

    @Test
    fun everyAgeGetsALabelButOnlyEighteenIsARestrictionLabel() {
        val adult = Audiobook(uuid = "a", ageRestriction = "18")
        val teen = Audiobook(uuid = "t", ageRestriction = "12")
        val none = Audiobook(uuid = "n")

        assertEquals("18+", adult.ageLabel)
        assertEquals("18+", adult.ageRestrictionLabel)
        assertEquals("12+", teen.ageLabel)
        assertNull(teen.ageRestrictionLabel)
        assertNull(none.ageLabel)
        assertNull(none.ageRestrictionLabel)
    }
}
