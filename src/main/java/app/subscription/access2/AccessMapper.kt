/*
 * Maps a data-layer AccessLevelModel to the domain AccessLevels, keeping every expirationDates
 * entry in its original order.
 */
package app.subscription.access2

import app.time.TimeUtils
import com.lanvivan.feature.subscription.api.data.model.access.AccessLevelModel
import com.lanvivan.feature.subscription.api.data.model.access.LevelModel
import com.lanvivan.feature.subscription.api.domain.model.access.AccessLevels
import com.lanvivan.feature.subscription.api.domain.model.access.Level

internal fun AccessLevelModel.toAccessLevels(): AccessLevels {
    return AccessLevels(
        expirationDates = expirationDates.map { it.toLevel() },
    )
}

/**
 * Only expiresAt is converted, through TimeUtils.secondsToMillis; the level value is copied across
 * as is.
 */
private fun LevelModel.toLevel() =
    Level(
        level = level,
        expiresAt = TimeUtils.secondsToMillis(expiresAt)
    )
