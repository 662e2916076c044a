/*
 * Draws a horizontal progress bar made of segments laid side by side with a fixed gap between
 * them. setProgressProperties stores the segment data and, before the next draw, builds three
 * parallel lists indexed by segment: pixel widths, theme-dependent fills, and pre-rendered
 * bitmaps. onSizeChanged recomputes the widths and bitmaps but reuses the existing fills. onDraw
 * then translates along x and paints each bitmap with rounded corners. The theme set through
 * setTheme is read only when the fills are rebuilt.
 */
package com.yandex.plus.home.missions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.withTranslation
import androidx.core.view.doOnPreDraw
import com.yandex.plus.core.data.common.PlusColor
import com.yandex.plus.home.common.utils.drawRounded
import com.yandex.plus.home.common.utils.getDimension
import com.yandex.plus.missions.R
import com.yandex.plus.ui.core.gradient.utils.createDrawable
import com.yandex.plus.ui.core.theme.PlusTheme
import mission.MissionProgress
import progress.SegmentFill
import themes.ThemeUtils
import kotlin.math.roundToInt

internal class MissionProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Decides whether each segment uses its dark or its light colour in buildSegmentFills.
     */
    private var theme: PlusTheme = PlusTheme.AUTO

    private val cornerRadius = getDimension(R.dimen.plus_sdk_mission_progress_corner_radius).toFloat()
    private val progressHeight = getDimension(R.dimen.plus_sdk_mission_progress_height).toInt()
    private val partMargin = getDimension(R.dimen.plus_sdk_mission_progress_part_margin).toFloat()
    private val shadowDrawable = ResourcesCompat.getDrawable(resources, R.drawable.plus_sdk_mission_progress_view_shadow, null)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    private var segmentWidths: List<Int>? = null
    private var segmentFills: List<SegmentFill?>? = null
    private var segmentBitmaps: List<Bitmap?>? = null

    fun setTheme(theme: PlusTheme) {
        this.theme = theme
    }

    fun setProgressProperties(progressProperties: MissionProgress.Properties?) {
        // The check uses equals, so passing equal properties again triggers no rebuild or redraw.
        if (progressProperties == this.progressProperties) {
            return
        }
        this.progressProperties = progressProperties
        // segments are rebuilt once the view is laid out
        doOnPreDraw {
            // The order matters: buildSegmentBitmaps reads both segmentWidths and segmentFills, so
            // those two must be built first.
            computeSegmentWidths(width)
            buildSegmentFills()
            buildSegmentBitmaps()
        }
        invalidate()
    }

    private var progressProperties: MissionProgress.Properties? = null

    /**
     * The gaps are taken out of the width first, and each segment gets its percent of what is
     * left. For example, width 300 with 3 segments and partMargin 6 leaves 288, so a 50 percent
     * segment is 144 px wide.
     */
    private fun computeSegmentWidths(width: Int) {
        progressProperties?.segments()?.let { segments ->
            segmentWidths = segments.map { segment ->
                ((width - (segments.size - 1) * partMargin) * segment.percent() / 100f).roundToInt()
            }
        } ?: run {
            // With no properties or no segments list, all widths are cleared.
            segmentWidths = null
        }
    }

    private fun buildSegmentBitmaps() {
        progressProperties?.segments()?.let { segments ->
            segmentBitmaps = segments.mapIndexed { segmentIndex, _ ->
                val fill = segmentFills?.getOrNull(segmentIndex)
                // Segments with no computed width or a width of 0 or less, such as a 0 percent
                // segment, get no bitmap.
                val w = segmentWidths?.getOrNull(segmentIndex)?.takeIf { it > 0 }
                if (w == null) {
                    null
                } else {
                    when (fill) {
                        is SegmentFill.Color -> createColorSegment(
                            fill,
                            w,
                            progressHeight
                        )

                        is SegmentFill.Gradient -> createGradientSegment(
                            fill,
                            w,
                            progressHeight
                        )

                        else -> null
                    }
                }
            }
        } ?: run {
            segmentBitmaps = null
        }
    }

    private fun buildSegmentFills() {
        segmentFills = progressProperties?.segments()
            ?.map { segment ->
                val colors = segment.colors()
                // The dark or light variant is chosen from the current theme, so changing the
                // theme affects only fills built after the change.
                val color = if (ThemeUtils.isDark(theme, context)) colors.dark() else colors.light()
                when (color) {
                    is PlusColor.Color -> SegmentFill.Color(color.color())
                    is PlusColor.Gradient -> SegmentFill.Gradient(
                        createDrawable(color.gradient())
                    )

                    else -> null
                }
            }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A resize changes every segment's pixel width, so the widths and bitmaps are rebuilt. The
        // fills do not depend on size and are kept.
        computeSegmentWidths(w)
        buildSegmentBitmaps()
    }

    override fun onDraw(canvas: Canvas) {
        progressProperties?.segments()?.let { segments ->
            // each segment starts after the previous ones and their margins
            var offset = 0f
            segments.forEachIndexed { segmentIndex, _ ->
                canvas.withTranslation(offset) {
                    segmentBitmaps?.getOrNull(segmentIndex)?.let {
                        drawSegment(it)
                    }
                }
                // The offset advances even when a bitmap is missing, and a missing width counts as
                // 0, so the later segments keep their positions.
                offset += (segmentWidths?.getOrNull(segmentIndex) ?: 0) + partMargin
            }
        }
    }

    private fun Canvas.drawSegment(
        segment: Bitmap
    ) {
        // The bounds match the bitmap's own size, because drawing already happens in the segment's
        // translated coordinates.
        bounds.set(0f, 0f, segment.width.toFloat(), segment.height.toFloat())
        drawRounded(bounds, cornerRadius) {
            drawBitmap(segment, 0f, 0f, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width follows the parent's spec size whatever its mode, and the height is always the
        // progress height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), progressHeight)
    }

    private fun createColorSegment(
        fill: SegmentFill.Color,
        width: Int,
        height: Int
    ) = createBitmap(width, height).also {
        val c = Canvas(it)
        // Fills the whole bitmap with the segment's colour, split into its ARGB channels.
        c.drawARGB(
            Color.alpha(fill.color),
            Color.red(fill.color),
            Color.green(fill.color),
            Color.blue(fill.color)
        )
        // A single shadow drawable is shared by all segments, so its bounds are reset for each
        // bitmap before it is drawn on top of the colour.
        shadowDrawable?.bounds = Rect(0, 0, width, height)
        shadowDrawable?.draw(c)
    }

    private fun createGradientSegment(
        fill: SegmentFill.Gradient,
        width: Int,
        height: Int
    ): Bitmap {
        // The gradient drawable's bounds are set to the segment size before it is rendered into a
        // bitmap of that size.
        fill.drawable.bounds = Rect(0, 0, width, height)
        return fill.drawable.toBitmap(width = width, height = height)
    }
}
