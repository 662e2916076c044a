package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.CORNER_SETTINGS

/**
 * The plaque corner fragment that CornerSettingsWithHeightFixAdapter reads and writes.
 */
data class CornerSettingsWithHeightFix(
    val type: CORNER_SETTINGS,
    val heightFix: Int?,
)
