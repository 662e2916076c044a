package app.comics.pages

import app.platform.PagesMapper

/**
 * What the comics reader's page containers ([AbsPagesView]) and its fragment need of a page
 * adapter: the mapping between page indices and shown positions, and one observer of data changes.
 */
interface PageAdapterCallbacks {
    var pagesMapper: PagesMapper

    fun attachDataObserver(dataObserver: DataObserver)

    fun detachDataObserver()
}
