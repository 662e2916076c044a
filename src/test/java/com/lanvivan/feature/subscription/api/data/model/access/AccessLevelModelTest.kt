package com.lanvivan.feature.subscription.api.data.model.access

import com.lanvivan.feature.subscription.api.domain.model.access.Level
import org.junit.Assert.assertEquals
import org.junit.Test

class AccessLevelModelTest {

    @Test
    fun serverLevelsBecomeDomainLevelsExpiringInMillis() {
        val model = AccessLevelModel(
            expirationDates = listOf(
                LevelModel(level = "plus", expiresAt = 1_700_000_000L),
                LevelModel(level = "books", expiresAt = 1_800_000_000L),
            ),
        )

        val levels = model.toDomain()

        // The lists are compared element by element, so both the order and the millisecond values
        // have to match.
        assertEquals(
            listOf(Level("plus", 1_700_000_000_000L), Level("books", 1_800_000_000_000L)),
            levels.expirationDates,
        )
    }
}
