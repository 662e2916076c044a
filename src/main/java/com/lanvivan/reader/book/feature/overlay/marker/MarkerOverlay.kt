/*
 * Draws text markers over a page. It subscribes to the marker stream at construction, flattens
 * each emitted list into one marker per rectangle, and rebuilds one Path per color key on the main
 * thread before asking its listener to redraw. draw then fills every non-empty path with the paint
 * stored under the same key, and a style change swaps the whole paint set. Paths and paints share
 * those integer keys, so a marker's color value selects both its path and its paint.
 */
package com.lanvivan.reader.book.feature.overlay.marker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.SparseArray
import blend.BlendPainter
import androidx.core.util.forEach
import com.lanvivan.core.reader.ui.R
import com.lanvivan.reader.book.feature.marker.model.StyledRect
import dagger.hilt.android.qualifiers.ActivityContext
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.properties.Delegates
import app.signal.MarkerViewModel
import app.style.Style
import app.util6.disposableDelegate

class MarkerOverlay @Inject constructor(
    @ActivityContext context: Context,
    markersModel: MarkerViewModel
) : BlendPainter() {

    private var markersDisposable: Disposable? by disposableDelegate()

    private var markerPaths: SparseArray<Path> = SparseArray()

    /**
     * Lazy, so the resource is read once, when the first paint is built during construction.
     */
    private val strokeWidth by lazy { computeStrokeWidth(context) }

    override var style: Style by Delegates.observable(Style.default) { _, old, new ->
        if (old != new) {
            markersPaintArray = createPaints(new)
            listener?.onRedraw()
        }
    }

    // Starts with paints for the default style and is rebuilt whenever a new style is set.
    // Declared after style: createPaint calls chooseMode, which reads style, whose delegate must exist.
    private var markersPaintArray: SparseArray<Paint> = createPaints(Style.default)

    class MarkerRect(
        val color: Int,
        val rect: RectF,
        val markerStyle: MarkerStyle
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MarkerRect) return false

            if (color != other.color) return false
            if (rect != other.rect) return false
            if (markerStyle != other.markerStyle) return false

            return true
        }

        override fun hashCode(): Int {
            var result = color.hashCode()
            result = 31 * result + rect.hashCode()
            result = 31 * result + markerStyle.hashCode()
            return result
        }

        override fun toString(): String {
            return "MarkerRect(" +
                    "color=$color, " +
                    "rect=$rect, " +
                    "markerStyle=$markerStyle)"
        }

    }

    enum class MarkerStyle {
        FILL,
        UNDERSCORE
    }

    init {

        // defer postpones calling observeMarkers until subscription; mapping runs on the
        // computation scheduler and results arrive on the main thread, where the paths are
        // rebuilt.
        val stream = Flowable.defer { markersModel.observeMarkers() }
            .map(List<StyledRect>::toMarkerRects)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

        markersDisposable = stream.subscribe { markers ->
            buildPaths(markerPaths, markers)
            listener?.onRedraw()
        }
    }

    // One paint per marker color index.
    private fun createPaints(style: Style): SparseArray<Paint> {
        return SparseArray<Paint>().apply {
            // Keys 0 through 4 each get a paint whose color is the style's markerColors entry at
            // that index.
            for (i in 0..4) {
                put(i, createPaint(i, style))
            }
        }
    }

    private fun createPaint(n: Int, style: Style): Paint = Paint().apply {
        this.color = style.markerColors[n]
        // Inside apply the bare name means the Paint's own strokeWidth, so the overlay's value
        // needs the qualified this.
        strokeWidth = this@MarkerOverlay.strokeWidth
        xfermode = chooseMode()
    }

    private fun computeStrokeWidth(context: Context): Float =
        context.resources.getDimension(R.dimen.selection_stroke_width)

    private fun buildPaths(
        paths: SparseArray<Path>,
        markers: List<MarkerRect>
    ) {
        // Existing paths are reset rather than removed, so their objects are reused, and a color
        // with no markers this round keeps an empty path that draw skips.
        paths.forEach { _, path -> path.reset() }

        markers.forEach { marker ->
            val color = marker.color
            if (paths[color] == null) {
                paths.put(color, Path())
            }

            // An UNDERSCORE rect with bottom 100 and stroke width 3 adds a strip from 97 to 100
            // across the rect's full width.
            when (marker.markerStyle) {
                // Two FILL markers with key 2 both add to the one path at key 2, which is then
                // drawn with a single drawPath call.
                MarkerStyle.FILL -> paths[color]?.addRect(marker.rect, Path.Direction.CCW)
                // A strip of stroke width along the bottom edge of the rect.
                MarkerStyle.UNDERSCORE -> paths[color]?.addRect(
                    marker.rect.left,
                    marker.rect.bottom - strokeWidth,
                    marker.rect.right,
                    marker.rect.bottom,
                    Path.Direction.CCW
                )
            }
        }
    }

    override fun draw(
        canvas: Canvas,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        markerPaths.forEach { n, value ->
            if (!value.isEmpty) {
                canvas.drawPath(value, markersPaintArray[n])
            }
        }
    }

    override fun release() {
        markersDisposable = null
    }

}
