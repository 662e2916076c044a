/*
 * Declares marker operations for a document: observing changes, adding, listing and relocating or
 * updating markers against a block list. Through EpubSourceChangeable, implementations accept a
 * replacement epub source.
 */
package com.lanvivan.reader.book.model.document.marker

import com.lanvivan.reader.book.model.Block
import com.lanvivan.reader.book.model.document.EpubSourceChangeable
import io.reactivex.Flowable
import io.reactivex.Single
import app.marker3.Marker

interface MarkerProvider : EpubSourceChangeable {

    fun observeMarkers(blocks: () -> List<Block>): Flowable<Pair<Marker, Marker?>>

    fun addMarker(marker: Marker): Single<Marker>

    fun getMarkers2(blocks: List<Block>): Single<List<Marker>>

    fun relocateMarker(marker: Marker, blocks: List<Block>): Single<Marker>

    fun updateMarker(updated: Marker, blocks: List<Block>): Single<Marker>
}
