/*
 * Carries a clicked achievement with its position: section index, index and offset within the
 * section, that section's loaded item count, type and layout flag.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model

import achievements.Achievement
import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType
import androidx.compose.ui.unit.IntOffset as Offset

data class AchievementClickInfo(
    val achievement: Achievement,
    val loadedCountInSection: Int,
    val offsetInSection: Offset,
    val indexInSection: Int,
    val type: AchievementType,
    val sectionIndex: Int,
    val isGrid: Boolean,
)
