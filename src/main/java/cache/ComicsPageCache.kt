package cache

import comics2.ComicsReader

/**
 * The page the comics reader session of a comicbook stands on, for a reader screen that is built
 * again while the session lives (the session keeps its reading state until it is removed).
 */
object ComicsPageCache {

    /** Null when no session of [comicbookUuid] runs or it has not settled on a page yet. */
    fun getPage(comicbookUuid: String): Int? =
        runCatching { ComicsReader.get(comicbookUuid).renderer.pagePosition }
            .getOrNull()
            ?.takeIf { it >= 0 }
}
