/*
 * Bridges a marker repository and the epub content, converting stored markers to normalized,
 * item-local cfis for a given block list and back to global cfis when writing. A marker's spine
 * index is mapped to an item id through the ordered items from itemStorage. Reads normalize the
 * cfi and strip the spine prefix. Relocate and update first go through loadGlobalMarker, which
 * builds a global cfi and resolves it with epubSource, then pass the result to markerSource and
 * put the caller's cfi back on the returned marker.
 */
package com.lanvivan.reader.book.model.document.marker

import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.document.ItemStorage
import com.lanvivan.reader.book.model.document.ItemStorageRxCompat
import com.lanvivan.reader.book.model.epub.EpubSource
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import app.marker3.Marker
import progress.findBlockByCfi
import progress.getSpineItemIndex
import progress.normalizeCfi
import progress.stripSpinePrefix
import progress.toGlobalCfi
import data.repo.MarkerSource

class MarkerProviderImpl(
        private var epubSource: EpubSource,
        private val itemStorage: ItemStorage,
        private val markerSource: MarkerSource
) : MarkerProvider {

    companion object {
        private const val TAG = "MarkerProviderImpl"
    }

    // EpubSourceChangeable
    override fun updateEpubSource(epubSource: EpubSource) {
        // loadGlobalMarker reads this field on every call, so relocations and updates made after
        // the swap resolve against the new source.
        this.epubSource = epubSource
    }

    // MarkerProvider
    override fun observeMarkers(blocks: () -> List<Block>): Flowable<Pair<Marker, Marker?>> {
        // combineLatest emits only once both sides have a value, so marker changes that arrive
        // before the items collapse to the latest one.
        return markerSource.observeMarkers()
                .combineLatest(ItemStorageRxCompat.items(itemStorage).toFlowable())
                .flatMap { (changeNew, items) ->
                    // Normalize the old marker and, if present, the new one within the old marker's item
                    val itemIndex = changeNew.first.getSpineItemIndex()
                            ?: return@flatMap Flowable.empty<Pair<Marker, Marker?>>()
                    // A missing spine index or an index past the item list drops the change
                    // through an empty Flowable, while a failed normalization below throws and
                    // ends the stream with an error.
                    val itemId = items.getOrNull(itemIndex)?.id
                            ?: return@flatMap Flowable.empty<Pair<Marker, Marker?>>()
                    // blocks() is invoked on each change, so the current block list is used rather
                    // than one captured at subscription.
                    val startCfiNew = changeNew.first
                            .normalizeCfi(blocks(), itemId)
                            ?.stripSpinePrefix()
                            ?: throw IllegalStateException("cannot normalize old marker")

                    // A null second element stays null, giving a pair with no new marker.
                    val endCfiNew = changeNew.second?.let { latestMarker ->
                        latestMarker
                                .normalizeCfi(blocks(), itemId)
                                ?.stripSpinePrefix()
                                ?: throw IllegalStateException("cannot normalize new marker")
                    }

                    Flowable.just(startCfiNew to endCfiNew)
                }
    }

    override fun addMarker(marker: Marker): Single<Marker> {
        return markerSource.addMarker(marker)
    }

    override fun getMarkers2(blocks: List<Block>): Single<List<Marker>> {
        return markerSource.getMarkers()
                .observeOn(Schedulers.io())
                .zipWith(ItemStorageRxCompat.items(itemStorage))
                .map { (markers, items) ->
                    Logger.d(TAG, "getMarkers() markers from source = [\n${markers.joinToString(separator = "\n")}]")
                    // Groups normalized markers by item id; markers for which normalizeCfi returns
                    // null are dropped.
                    val mapItemIdToMarkers = HashMap<String, MutableList<Marker>>()
                    // Only markers whose item has at least one block survive, e.g. blocks from
                    // items a and b keep markers whose spine index maps to a or b.
                    val itemsIds = blocks.map { it.itemId }.distinct()

                    markers
                            .map { it.getSpineItemIndex() to it }
                            .filter {
                                val itemIndex = it.first
                                // An out-of-range index is logged and rejected before items[index]
                                // is read; a null index gives null for the membership check, and
                                // itemIndex!! in forEach depends on such markers having been
                                // filtered out.
                                if (itemIndex != null && (0 until items.size).contains(itemIndex).not()) {
                                    Logger.e(TAG, "itemIndex goes out of the orderedItems, itemIndex = $itemIndex, orderedItems.size = ${items.size}")
                                    false
                                } else {
                                    itemIndex?.let { index -> items[index].id } in itemsIds
                                }
                            }
                            .forEach {
                                val (itemIndex, marker) = it
                                val itemId = items[itemIndex!!].id
                                val normalized = marker.normalizeCfi(blocks, itemId)
                                if (normalized != null) {
                                    // Appends to the item's existing list, otherwise starts a new
                                    // one.
                                    mapItemIdToMarkers[itemId]?.apply {
                                        add(normalized)
                                    } ?: run {
                                        mapItemIdToMarkers[itemId] = arrayListOf(normalized)
                                    }
                                }
                            }

                    mapItemIdToMarkers
                }
                .map { itemIdToMarkers ->

                    val itemsIds = blocks.map { it.itemId }
                    val relevantItemsIdtick = itemIdToMarkers
                            .filterKeys { key -> itemsIds.contains(key) }
                            .values

                    // Concatenates the per-item lists; HashMap gives no defined order between
                    // items, while markers within one item keep the source order.
                    ArrayList<Marker>().apply {
                        relevantItemsIdtick.forEach {
                            addAll(it)
                        }
                    }
                            .also {
                                Logger.d(TAG, "getMarkers() normalized markers = [\n${it.joinToString(separator = "\n")}]")
                            }
                }
    }

    /**
     * markerSource receives the global, epub-resolved cfi, but the result gets the caller's cfi
     * back with the spine prefix stripped, so callers keep the form they passed; other fields come
     * from the stored result.
     */
    override fun relocateMarker(marker: Marker, blocks: List<Block>): Single<Marker> {
        return loadGlobalMarker(marker, blocks)
                .flatMap { newMarker ->
                    markerSource.relocateMarker(newMarker)
                }
                .map {
                    it.copy(cfi = marker.cfi).stripSpinePrefix()
                }
    }

    /**
     * Same round trip as relocateMarker, but stored through markerSource.updateMarker.
     */
    override fun updateMarker(updated: Marker, blocks: List<Block>): Single<Marker> {
        return loadGlobalMarker(updated, blocks)
                .flatMap(markerSource::updateMarker)
                .map {
                    it.copy(cfi = updated.cfi).stripSpinePrefix()
                }
    }

    // Turns the marker's cfi into a global one and resolves it against the epub page
    private fun loadGlobalMarker(marker: Marker, blocks: List<Block>): Single<Marker> {
        // This throws synchronously, before any Single exists, so a marker outside the blocks
        // reaches callers of relocateMarker or updateMarker as a thrown exception, not as onError;
        // requireNotNull below behaves the same way.
        val block = marker.findBlockByCfi(blocks)
                ?: throw IllegalArgumentException("Marker is out of given blocks")
        val itemId = block.itemId

        val newMarker = requireNotNull(marker.toGlobalCfi(blocks, itemId))

        // The cfi resolved by epubSource replaces only the cfi of the global marker; the marker's
        // other fields are kept.
        return epubSource.loadPageByCfi(itemId, newMarker.cfi)
                .map { newCfi ->
                    newMarker.copy(cfi = newCfi)
                }
    }
}
