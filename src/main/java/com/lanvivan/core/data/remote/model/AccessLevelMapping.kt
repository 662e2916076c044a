package com.lanvivan.core.data.remote.model

import com.lanvivan.core.model.payment.AccessLevels
import com.lanvivan.core.model.payment.Level

/**
 * Keeps the order of expirationDates; an empty list gives AccessLevels with no levels.
 */
fun AccessLevelModel.toDomain(): AccessLevels = AccessLevels(expirationDates.map { it.toDomain() })

/**
 * The Long epoch value is carried over as it is.
 */
private fun LevelModel.toDomain(): Level = Level(
    level = level,
    expiresAt = expiresAt
)
