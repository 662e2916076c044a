package app.comics.pages

/**
 * One page in the comics reader's page lists: its index in the comicbook ([id]), its height to
 * width [ratio] and the [color] shown behind it until its image comes.
 */
data class PageItem(
    val id: Int,
    val ratio: Double,
    val color: Int,
)
