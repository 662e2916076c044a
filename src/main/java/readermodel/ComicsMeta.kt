package readermodel

/**
 * The comics reader's view of one comicbook: the pages it may show ([pagesToShow] of
 * [pagesTotal]; fewer in a preview), page order right to left when [isRtl], and one long strip
 * when [isWebtoon].
 */
data class ComicsMeta(
    val uuid: String,
    val pagesToShow: Int,
    val pagesTotal: Int,
    val pages: List<ComicsPage>,
    val defaultBackgroundColor: Int,
    val isRtl: Boolean,
    val isWebtoon: Boolean,
)
