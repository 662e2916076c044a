/*
 * Groups an achievements list with an optional plus number and reward icon URL.
 */
package app.loyalty

data class AchievementsBlockState(
    val achievements: List<*>,
    val plusNumber: Int?,
    val firstRewardIconUrl: String?,
)
