/*
 * Holds three achievement sections and returns one of them for an achievement type.
 */
package achievements

import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType

data class AchievementShowcase(
    val challenge: AchievementSection,
    val received: AchievementSection,
    val notReceived: AchievementSection
) {
    /**
     * The when covers all three types with no else branch, so it must match each value of
     * AchievementType.
     */
    fun getByType(type: AchievementType): AchievementSection {
        return when (type) {
            AchievementType.CHALLENGE -> challenge
            AchievementType.RECEIVED -> received
            AchievementType.NOT_RECEIVED -> notReceived
        }
    }
}
