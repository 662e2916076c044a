/*
 * Holds one comic book's metadata and page list, and marks it as a preview when fewer pages are
 * shown than exist.
 */
package com.lanvivan.core.data.remote.model

data class ComicbookMetaModel(
    val uuid: String,
    val sizeBytes: Long,
    val sha256: String,
    val backgroundColor: String,
    val createdAt: Long,
    val pagesShown: Int,
    val pagesTotal: Int,
    val pages: List<ComicPageModel>,
    val comicbookType: String?
) {
    /**
     * Set once at construction, e.g. 5 of 20 pages gives true; as a body property it is left out
     * of equals, hashCode and copy.
     */
    val isPreview = pagesShown < pagesTotal

    /**
     * Known values for comicbookType, which may also be null.
     */
    companion object {
        const val COMICBOOK_TYPE_DEFAULT = "DEFAULT"
        const val COMICBOOK_TYPE_MANGA = "MANGA"
        const val COMICBOOK_TYPE_WEBTOON = "WEBTOON"
    }
}
