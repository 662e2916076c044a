/*
 * Maps the data-layer access model to domain AccessLevels. Each LevelModel in expirationDates
 * becomes a Level in the same order, keeping level and converting expiresAt with
 * toInstantWithoutControl.
 */
package com.lanvivan.feature.subscription.api.data.model.access

import com.lanvivan.feature.subscription.api.domain.model.access.AccessLevels
import com.lanvivan.feature.subscription.api.domain.model.access.Level
import datetime.toInstantWithoutControl

fun AccessLevelModel.toDomain(): AccessLevels {
    return AccessLevels(
        expirationDates = expirationDates.map { it.toDomain() },
    )
}

private fun LevelModel.toDomain(): Level {
    return Level(
        level = level,
        expiresAt = expiresAt.toInstantWithoutControl(),
    )
}
