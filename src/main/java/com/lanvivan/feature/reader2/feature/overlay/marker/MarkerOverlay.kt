/*
 * Draws text markers as colored shapes over the reader page. Marker lists from the view model are
 * turned into rects on a computation thread, then on the main thread merged into one reusable Path
 * per color index, after which a redraw is requested. draw fills each non-empty path with the
 * paint for its color. Paints depend on the current style and are rebuilt when it changes; release
 * clears the stored marker subscription.
 */
package com.lanvivan.feature.reader2.feature.overlay.marker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.SparseArray
import com.lanvivan.common.android.forEachWithKey
import com.lanvivan.common.nullable
import com.lanvivan.feature.reader2.R
import com.lanvivan.feature.reader2.feature.overlay.base.BaseOverlay
import com.lanvivan.feature.reader2.ui.viewmodel.MarkersViewModel
import app.style.Style
import dagger.hilt.android.qualifiers.ActivityContext
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.properties.Delegates

internal class MarkerOverlay @Inject constructor(
    @ActivityContext context: Context,
    markersModel: MarkersViewModel
) : BaseOverlay() {

    private var markersDisposable by nullable<Disposable>()

    private val strokeWidth by lazy { context.resources.getDimension(R.dimen.selection_stroke_width) }
    /**
     * Keyed by color index; paths are reset and reused on each update rather than replaced, so
     * keys only accumulate.
     */
    private var paths = SparseArray<Path>()

    // Paints are rebuilt only when the style actually changes
    override var style by Delegates.observable(Style.default) { _, old, new ->
        if (old != new) {
            markersPaintArray = createPaints(new)
            callback?.onRedraw()
        }
    }

    // Declared after style: the blend mode may be chosen from style, whose delegate must exist.
    private var markersPaintArray: SparseArray<Paint> = createPaints(Style.default)

    init {
        // defer postpones calling observeMarkers until subscription, and observeOn keeps every
        // change to paths on the main thread, the same thread that draws them.
        markersDisposable = Flowable.defer { markersModel.observeMarkers() }
            .map { it.toMarkerRects() }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                addMarkerRects(paths, it)
                callback?.onRedraw()
            }
    }

    private fun createPaint(color: Int, style: Style): Paint {
        return Paint().apply {
            // color is an index into the style's color list, not an ARGB value.
            this.color = style.colors[color]
            strokeWidth = this@MarkerOverlay.strokeWidth
            xfermode = this@MarkerOverlay.getXfermode()
        }
    }

    // One paint per marker color index 0..4
    private fun createPaints(style: Style): SparseArray<Paint> {
        return SparseArray<Paint>().apply {
            (0..4).map {
                put(it, createPaint(it, style))
            }
        }
    }

    private fun addMarkerRects(paths: SparseArray<Path>, markerRects: List<MarkerRect>) {
        // Resetting all cached paths first makes markers absent from the new list disappear, while
        // keeping the Path objects for reuse.
        paths.forEachWithKey { _, path ->
            path.reset()
        }
        markerRects.forEach { markerRect ->
            if (paths[markerRect.color] == null) {
                paths.put(markerRect.color, Path())
            }
            when (markerRect.markerStyle) {
                // An underscore is a band strokeWidth tall along the rect's bottom edge; with
                // bottom 100 and strokeWidth 4 it spans 96 to 100.
                MarkerStyle.UNDERSCORE -> paths[markerRect.color]
                    ?.addRect(
                        markerRect.rect.left,
                        markerRect.rect.bottom - strokeWidth,
                        markerRect.rect.right,
                        markerRect.rect.bottom,
                        Path.Direction.CCW
                    )
                // FILL covers the whole rect with the color.
                MarkerStyle.FILL -> paths[markerRect.color]?.addRect(markerRect.rect, Path.Direction.CCW)
            }
        }
    }

    override fun draw(canvas: Canvas, x: Int, y: Int, width: Int, height: Int) {
        // The key is the color index, which selects the matching paint.
        paths.forEachWithKey { color, path ->
            if (!path.isEmpty) {
                // markersPaintArray starts with paints for Style.default and is rebuilt on style
                // changes.
                canvas.drawPath(path, markersPaintArray[color])
            }
        }
    }

    override fun release() {
        markersDisposable = null
    }

    /**
     * color is the shared key into both paths and markersPaintArray.
     */
    data class MarkerRect(
        val color: Int,
        val rect: RectF,
        val markerStyle: MarkerStyle
    )

    enum class MarkerStyle {
        FILL, UNDERSCORE
    }
}
