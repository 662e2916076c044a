package app.mediabrowser

import com.yandex.messaging.paging.PagedLoader

/**
 * Makes the paged loader of a media browser tab for a search filter (written from its callers: the tabs'
 * loader providers implement it, MediaBrowserBrick asks it for loaders).
 */
interface PagedLoaderFactory {
    fun createLoader(filterParams: String): PagedLoader
}
