/*
 * Groups achievements under a titled section with its total; EMPTY gives a blank default.
 */
package achievements

data class AchievementSection(
    val achievements: AchievementList,
    val title: String,
    val total: Int
) {
    fun hasAchievements() = achievements.isNotEmpty()

    companion object {
        // Blank section with no achievements, an empty title and zero total.
        val EMPTY = AchievementSection(AchievementList.EMPTY, "", 0)
    }
}
