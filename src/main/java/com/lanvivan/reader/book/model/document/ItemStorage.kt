/*
 * Turns an EPUB spine into reading items placed on a 0..1 scale of book size, and caches them
 * until clearCache or updateEpubSource is called. Item content is filled in separately, either on
 * demand through getItemWithContent or from file change events through loadItemContents, and both
 * write into the given items.
 */
package com.lanvivan.reader.book.model.document

import com.lanvivan.reader.book.model.epub.EpubSource
import com.lanvivan.reader.book.model.epub.HtmlTocPoint
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.layout.model.Item2 as Item

class ItemStorage(
    private var epubSource: EpubSource
) : EpubSourceChangeable {

    /**
     * The second value is true when any spine point had a non-null preview size.
     */
    private var cachedItems: Pair<List<Item>, Boolean>? = null

    override fun updateEpubSource(epubSource: EpubSource) {
        this.epubSource = epubSource
        cachedItems = null
    }

    fun clearCache() {
        cachedItems = null
    }

    suspend fun getItemWithContent(item: Item): Item {
        return item.apply {
            content = withContext(Dispatchers.IO) {
                epubSource.loadFileText(item.sourceFileName).blockingGet()
            }
        }
    }

    suspend fun getItems(onlyAvailableItems: Boolean = false): List<Item> {
        if (cachedItems == null) {
            val tocPoints: List<HtmlTocPoint> = withContext(Dispatchers.IO) {
                epubSource.loadSpine().blockingGet().points
            }

            val wholeSize = tocPoints.sumOf { point -> point.size.toDouble() }
            // A zero total would make the divisions below meaningless, and an empty spine also
            // fails here.
            require(wholeSize > 0.0) { "Size of Toc point mus be positive value. wholeSize = $wholeSize, tocPoints = $tocPoints" }

            var perviewLoaded = false
            var symbolOffset = 0L

            // Offsets are stored as fractions of the whole book size
            val items = tocPoints.map { point ->
                perviewLoaded = perviewLoaded || point.previewSize != null

                // Offsets use the running total of earlier points, because symbolOffset grows only
                // after each Item is built. Sizes 30 and 70 give 0.0..0.3 and 0.3..1.0, and a
                // preview size of 20 on the second point gives 0.3..0.5.
                val globalOffset = symbolOffset.toDouble() / wholeSize
                val globalOffsetEnd = (symbolOffset + point.size).toDouble() / wholeSize
                // A preview size of zero counts as no preview.
                val previewEndOffset: Double? =
                    point.previewSize?.takeUnless { size -> size == 0L }?.let { previewSize ->
                        (symbolOffset + previewSize).toDouble() / wholeSize
                    }

                Item(
                    id = point.id,
                    progress = globalOffset..globalOffsetEnd,
                    preview = previewEndOffset?.let { globalOffset..previewEndOffset },
                    totalSymbols = point.totalSymbols,
                    sourceFileName = point.source
                ).also {
                    symbolOffset += point.size
                }
            }
            cachedItems = items to perviewLoaded
        }

        return requireNotNull(cachedItems).let { (items, isPreviewDataLoaded) ->
            if (onlyAvailableItems && isPreviewDataLoaded) {
                // Only when preview data was seen is the list cut before the first item that lacks
                // a preview; if none lacks one, all items are returned.
                val lastIndex = items.indexOfFirst { item -> item.preview == null }
                if (lastIndex >= 0) {
                    items.subList(0, lastIndex)
                } else {
                    items
                }
            } else {
                items
            }
        }
    }

    /**
     * Each file event writes its content into the matching item and emits that item; items sharing
     * a file name keep only the last one in the map.
     */
    fun loadItemContents(items: List<Item>): Observable<Item> =
        items.associateBy { item -> item.sourceFileName }.let { itemsBySourceFile ->
            epubSource.observeFileChanges(fileNames = itemsBySourceFile.keys).map { (sourceFile, content) ->
                itemsBySourceFile.getValue(sourceFile).apply { this.content = content }
            }
        }
}
