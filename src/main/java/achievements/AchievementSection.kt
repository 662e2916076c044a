package achievements

import sync.progress2.BookList
import sync.progress2.emptyPage

data class AchievementSection(
    val achievements: BookList,
    val title: String,
    val total: Int
) {
    fun hasAchievements() = achievements.isNotEmpty()

    companion object {
        // Shared empty section: no achievements, blank title and zero total; hasAchievements() is
        // false.
        val EMPTY = AchievementSection(emptyPage(), "", 0)
    }
}
