/*
 * Holds the same fields as the click payload plus measured bounds, describing an achievement as it
 * appears on screen rather than when it is tapped.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model

import achievements.Achievement
import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType
import geometry.Bounds
import androidx.compose.ui.unit.IntOffset as Offset

data class AchievementShownInfo(
    val achievement: Achievement,
    val loadedCountInSection: Int,
    val offsetInSection: Offset,
    val indexInSection: Int,
    val bounds: Bounds,
    val type: AchievementType,
    val sectionIndex: Int,
    val isGrid: Boolean,
)
