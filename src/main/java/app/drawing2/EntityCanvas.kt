/*
 * Lays out entities over a letterboxed region of a view. setViewSize and updateScale fit the
 * source aspect ratio into the view and keep the margins in offsetX and offsetY. drawEntities
 * paints entities in list order, so later ones sit on top, then covers the margins with the paint.
 * exportBitmap renders the same scene and crops the margins off. View size and source size may
 * arrive in either order, and the offsets are computed once both are known.
 */
package app.drawing2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.yandex.attachments.imageviewer.editor.Entity
import java.util.LinkedList

internal class EntityCanvas {
    private var sourceWidth: Int? = null
    private var sourceHeight: Int? = null
    private var viewWidth = 0
    private var viewHeight = 0
    private val paint: Paint = Paint()
    private val entities: LinkedList<Entity>
    private val bounds: RectF
    /**
     * Half of the unused width and height around the fitted content; both stay 0 until view and
     * source sizes are known.
     */
    private var offsetX = 0f
    private var offsetY = 0f

    init {
        paint.color = -16777216
        paint.isAntiAlias = true
        entities = LinkedList()
        bounds = RectF()
    }

    fun addEntity(entity: Entity) {
        entities.add(entity)
    }

    /**
     * Removing and re-adding puts the entity last in the list, which drawEntities paints last, so
     * it appears on top.
     */
    fun moveEntityToFront(entity: Entity) {
        removeEntity(entity)
        addEntity(entity)
    }

    fun clearEntities() {
        entities.clear()
    }

    /**
     * Returns the live list, so changes made by the caller affect drawing.
     */
    fun getEntities(): LinkedList<Entity> {
        return entities
    }

    fun getSourceHeight(): Int? {
        return sourceHeight
    }

    /**
     * Reuses the single bounds instance, so a rectangle kept from an earlier call is overwritten
     * by the next one.
     */
    fun getContentBounds(): RectF {
        val rect = bounds
        val offsetX = offsetX
        val offsetY = offsetY
        rect[offsetX, offsetY, viewWidth - offsetX] = viewHeight - offsetY
        return rect
    }

    fun getSourceWidth(): Int? {
        return sourceWidth
    }

    fun dropEntity(entity: Entity) {
        removeEntity(entity)
    }

    fun appendEntity(entity: Entity) {
        addEntity(entity)
    }

    fun removeEntity(entity: Entity) {
        entities.remove(entity)
    }

    fun drawEntities(canvas: Canvas) {
        val it = entities.iterator()
        while (it.hasNext()) {
            it.next().draw(canvas)
        }
        // Paint over the letterbox margins around the content area
        val viewWidth = viewWidth
        val viewHeight = viewHeight
        val offsetX = offsetX
        // The top and bottom bands span only between the side margins, while the left and right
        // bands below cover the full height.
        canvas.drawRect(offsetX, 0f, viewWidth - offsetX, offsetY, paint)
        val offsetY = offsetY
        canvas.drawRect(offsetX, viewHeight - offsetY, viewWidth - offsetX, viewHeight.toFloat(), paint)
        canvas.drawRect(0f, 0f, offsetX, viewHeight.toFloat(), paint)
        canvas.drawRect(viewWidth - offsetX, 0f, viewWidth.toFloat(), viewHeight.toFloat(), paint)
    }

    fun exportBitmap(): Bitmap {
        // Bitmap.createBitmap throws for a zero size, so setViewSize must have been called with a
        // positive size first.
        val bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.argb(0, 255, 255, 255))
        val canvas = Canvas(bitmap)
        drawEntities(canvas)
        return Bitmap.createBitmap(bitmap, offsetX.toInt(), offsetY.toInt(), bitmap.getWidth() - offsetX.toInt() * 2, bitmap.getHeight() - offsetY.toInt() * 2)
    }

    fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    fun updateScale(sourceWidth: Int, sourceHeight: Int) {
        this.sourceWidth = sourceWidth
        this.sourceHeight = sourceHeight
        if (viewWidth == 0 || viewHeight == 0) {
            return
        }
        // Example: a 1000x500 source in a 1080x1920 view gives aspect 2.0 against 0.5625, so the
        // width fills: mapped height 540, offsetY 690, offsetX 0. A 500x1000 source gives 0.5
        // instead, so the height fills: mapped width 960, offsetX 60.
        val aspect = sourceWidth / sourceHeight.toFloat()
        val widthFits = !((aspect / (viewWidth / viewHeight.toFloat())) > 1)
        val mappedViewHeight: Int
        val mappedViewWidth: Int
        if (widthFits) {
            mappedViewWidth = (viewHeight * aspect).toInt()
            mappedViewHeight = viewHeight
        } else {
            mappedViewHeight = (viewWidth / aspect).toInt()
            mappedViewWidth = viewWidth
        }
        offsetY = (viewHeight - mappedViewHeight) / 2f
        offsetX = (viewWidth - mappedViewWidth) / 2f
    }

    fun setViewSize(viewWidth: Int, viewHeight: Int) {
        this.viewWidth = viewWidth
        this.viewHeight = viewHeight
        val sourceWidth = sourceWidth
        if (sourceWidth != null) {
            // The non-null height is assumed because updateScale sets both sizes together.
            updateScale(sourceWidth, sourceHeight!!)
        }
    }
}
