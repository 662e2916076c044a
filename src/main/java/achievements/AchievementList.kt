package achievements

import sync.progress2.Cursor2

/**
 * Loaded achievements of a section, read as the list of them, with the cursor of the page after
 * the last one loaded.
 */
data class AchievementList(
    val items: List<Achievement>,
    val cursor: Cursor2,
) : List<Achievement> by items {

    /** These achievements followed by the [next] page's, with the next page's cursor. */
    operator fun plus(next: AchievementList): AchievementList = AchievementList(items + next.items, next.cursor)

    companion object {
        /** No achievements and no page after. */
        val EMPTY = AchievementList(emptyList(), Cursor2.End)
    }
}

/** A page of these achievements; a null or empty [cursor] marks the last page. */
fun List<Achievement>.pageFromCursor(cursor: String?): AchievementList =
    AchievementList(this, Cursor2.fromString(cursor))
