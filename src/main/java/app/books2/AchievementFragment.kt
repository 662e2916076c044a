/*
 * Holds one achievement's ids, display text, colour string, optional progress and an
 * MdsImageFragment-backed image.
 */
package app.books2

data class AchievementFragment(
    val uuid: String,
    val title: String,
    val image: Image,
    val progress: Double?,
    val progressText: String,
    val backgroundColor: String
) {
    data class Image(
        val __typename: String,
        val mdsImageFragment: MdsImageFragment
    )
}
