package readermodel

/** One page of a comicbook in the reader: its place from 0, its small preview and its full image. */
data class ComicsPage(
    val index: Int,
    val preview: ComicsPageImage,
    val content: ComicsPageImage,
)
