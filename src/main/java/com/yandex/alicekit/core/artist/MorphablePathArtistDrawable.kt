/*
 * A drawable that parses a path-data string into path nodes at construction and passes them to its
 * PathDataArtist through setSegments.
 */
package com.yandex.alicekit.core.artist

import androidx.core.graphics.PathParser

open class MorphablePathArtistDrawable(path: String = "") : ArtistDrawable<PathDataArtist>(
    PathDataArtist()
) {
    private var pathData: Array<PathParser.PathDataNode>? = PathParser.createNodesFromPathData(path)
    /**
     * Both sizes stay -1, which Drawable treats as having no intrinsic size, because no code here
     * assigns them.
     */
    private var intrinsicWidth = -1
    private var intrinsicHeight = -1

    init {
        artist.setSegments(pathData)
    }

    private fun setPathData(pathData: Array<PathParser.PathDataNode>?) {
        this.pathData = pathData
        artist.setSegments(pathData)
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight
    }

    companion object {

    }
}
