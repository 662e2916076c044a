package app.comic

/**
 * Represents the comicbook metadata.
 *
 * @param uuid comicbook uuid
 * @param sizeBytes comicbook size in bytes
 * @param sha256 comicbook hash in sha256
 * @param backgroundColor comicbook background color
 * @param createdAt comicbook creation timestamp
 * @param pagesShown actual count of pages
 * @param pagesTotal total count of pages
 * @param pages comicbook pages with images sources
 * @param invertedPagination whether the pagination is inverted
 * @param isWebtoon whether this comicbook is a webtoon
 */
data class ComicbookMetadata(
  val uuid: String,
  val sizeBytes: Long,
  val sha256: String,
  val backgroundColor: String,
  val createdAt: Long,
  val pagesShown: Int,
  val pagesTotal: Int,
  val pages: List<ComicPage>,
  val invertedPagination: Boolean,
  val isWebtoon: Boolean
) {

  /**
   * True when fewer pages are shown than exist, e.g. 3 shown of 10 gives true, 10 of 10 gives
   * false.
   */
  val hasMultiplePages: Boolean = pagesShown < pagesTotal
}
