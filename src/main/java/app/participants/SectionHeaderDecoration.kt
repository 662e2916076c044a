/*
 * Paints a sticky section header beneath a RecyclerView's rows and records where it drew it. On
 * each draw it finds the section's topmost visible row, pins the header at the list top once that
 * row scrolls above it, pushes it up as the next section arrives, and fades it with the
 * placeholder row's alpha. The header rect goes into the shared bounds, or is emptied when no
 * section row is visible. The trailing text shows only after both setHeaderTextRes with a resource
 * and setShowTrailingText(true).
 */
package app.participants

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.fonts2.FontProvider
import app.theme.resolveColor as getThemeColor
import app.ui.util.DensityUtils
import com.yandex.messaging.R
import kotlin.math.max

class SectionHeaderDecoration(
    private val context: Context,
    private val sectionViewType: Int,
    private val typefaceProvider: FontProvider,
    private val bounds: Rect,
    private val isInMySection: (RecyclerView.ViewHolder) -> Boolean,
) : RecyclerView.ItemDecoration() {

    private var showTrailingText: Boolean = false
    private val bottomPadding = DensityUtils.intDpToPxFloat(16)
    private val horizontalPadding = DensityUtils.intDpToPxFloat(16)
    private val dividerHeight = DensityUtils.intDpToPxFloat(2)
    private val headerHeight = DensityUtils.intDpToPx(56)


    private val backgroundPaint = Paint()
    private val titlePaint = Paint()
    private val trailingPaint = Paint()
    private val dividerPaint = Paint()

    private val title: String
    private var headerTextRes: Int? = null
    private var trailingText: String? = null
    private var trailingTextWidth: Float? = null

    /**
     * Starts at 255 to match the paints having no color filter, so drawHeader only builds a filter
     * once the alpha first differs.
     */
    private var lastAlpha: Int = 255

    init {
        backgroundPaint.color =
            context.getThemeColor(R.attr.messagingCommonBackgroundColor)
        title = context.getString(sectionViewType)
        titlePaint.textSize = DensityUtils.intSpToPxFloat(20)
        titlePaint.color =
            context.getThemeColor(R.attr.messagingCommonTextPrimaryColor)
        titlePaint.isAntiAlias = true
        titlePaint.typeface = typefaceProvider.boldItalic
        trailingPaint.textSize = DensityUtils.intSpToPxFloat(16)
        trailingPaint.color =
            context.getThemeColor(R.attr.messagingCommonAccentTextColor)
        trailingPaint.isAntiAlias = true
        trailingPaint.typeface = typefaceProvider.bold
        dividerPaint.color = context.getThemeColor(R.attr.messagingCommonDividerColor)
        dividerPaint.isAntiAlias = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        itemView: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Adds no space around items; the header draws over the height reserved by the placeholder
        // row.
        outRect.setEmpty()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val headerTop = findHeaderTop(parent)
        val headerAlpha = computeHeaderAlpha(parent)
        // Emptying bounds when no section row is visible keeps the shared rect from holding a
        // stale header position.
        headerTop ?: run {
            bounds.setEmpty()
            return
        }
        bounds.set(0, headerTop, parent.width, headerTop + headerHeight)
        val save = c.save()
        try {
            drawHeader(c, headerAlpha)
        } finally {
            c.restoreToCount(save)
        }
    }

    /**
     * Takes the top, clamped at 0, of the section child with the smallest adapter position,
     * skipping rows with no position. When a later child outside the section starts inside the
     * header, the header is pushed up by the overlap: with a 168 px header at top 0 and the next
     * section at 100, it returns 0 - (168 - 100) = -68.
     */
    private fun findHeaderTop(parent: RecyclerView): Int? {
        var result: Int? = null
        var resultPosition: Int? = null
        parent.children.forEach { child ->
            val viewHolder = parent.getChildViewHolder(child)
            val position = viewHolder.absoluteAdapterPosition
            if (isInMySection(viewHolder)) {
                if (resultPosition == null || position < resultPosition!!) {
                    if (position != -1) {
                        result = max(0, child.top + child.translationY.toInt())
                        resultPosition = position
                    }
                }
            } else if (result != null && resultPosition != null && position > resultPosition!!) {
                val headerBottomAbsoluteY = result!! + headerHeight
                val childTopAbsoluteY = child.top + child.translationY.toInt()
                val headerIntersectionY = headerBottomAbsoluteY - childTopAbsoluteY
                if (headerIntersectionY > 0) {
                    return result!! - headerIntersectionY
                }
                return result
            }
        }
        return result
    }

    /**
     * A placeholder found by tag gives its own alpha, e.g. 0.5 gives 127; once it scrolls off but
     * section rows remain, the header is opaque; with neither, alpha is 0.
     */
    private fun computeHeaderAlpha(parent: RecyclerView): Int {
        parent.children.forEach { child ->
            if (child.tag == sectionViewType) {
                return (child.alpha * 255).toInt()
            }
        }
        parent.children.forEach {
            if (isInMySection(parent.getChildViewHolder(it))) {
                return 255
            }
        }
        return 0
    }

    private fun drawHeader(c: Canvas, alpha: Int) {
        if (alpha != lastAlpha) {
            lastAlpha = alpha
            val colorFilter = if (alpha == 255) {
                null
            } else {
                // MULTIPLY against white with the given alpha keeps each paint's color and scales
                // its alpha; at 128 the filter color is 0x80FFFFFF.
                PorterDuffColorFilter(alpha shl 24 or 0xFFFFFF, PorterDuff.Mode.MULTIPLY)
            }
            backgroundPaint.colorFilter = colorFilter
            dividerPaint.colorFilter = colorFilter
            trailingPaint.colorFilter = colorFilter
            titlePaint.colorFilter = colorFilter
        }
        c.drawRect(bounds, backgroundPaint)
        val paddedBounds = RectF(
            bounds.left + horizontalPadding, bounds.top.toFloat(),
            bounds.right - horizontalPadding, bounds.bottom - bottomPadding
        )
        c.drawRect(paddedBounds.left, bounds.bottom - dividerHeight, paddedBounds.right, bounds.bottom.toFloat(), dividerPaint)
        // The title baseline sits 16dp above the bottom, and the trailing text shares that
        // baseline, right-aligned by starting at the right inset minus its measured width.
        c.drawText(title, paddedBounds.left, paddedBounds.bottom, titlePaint)
        val trailing = trailingText
        val trailingWidth = trailingTextWidth
        if (showTrailingText && trailing != null && trailingWidth != null) {
            c.drawText(trailing, paddedBounds.right - trailingWidth, paddedBounds.bottom, trailingPaint,)
        }
    }

    fun setHeaderTextRes(headerTextRes: Int?) {
        this.headerTextRes = headerTextRes
        // Resolving and measuring here spares drawHeader from doing it per frame; a null resource
        // clears both, which hides the trailing text.
        trailingText = headerTextRes?.let(context::getString)
        trailingTextWidth = trailingText?.let(trailingPaint::measureText)
    }

    fun setShowTrailingText(showTrailingText: Boolean) {
        this.showTrailingText = showTrailingText
    }

}
