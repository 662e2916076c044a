package app.comic

/**
 * Represents the page at the comicbook.
 *
 * @param position page number
 * @param placeholder comicbook placeholder
 * @param backgroundColor comicbook background color
 * @param content original comicbook page image
 * @param preview comicbook page preview image
 */
data class ComicPage(
  val position: Int,
  val placeholder: String,
  val backgroundColor: String,
  val content: ComicImage,
  val preview: ComicImage
)
