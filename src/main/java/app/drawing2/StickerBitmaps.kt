/*
 * Builds sticker bitmaps from the delete drawable rendered as a 60dp square. createDeleteSticker
 * stacks that icon above a white, shadowed label, both centred horizontally. attachDeleteSticker
 * produces a transparent bitmap the size of the given screenshot, with the icon centred at its top
 * edge. Both throw if the drawable cannot be loaded.
 */
package app.drawing2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.graphics.drawable.toBitmap
import com.yandex.attachments.imageviewer.R
import app.ui.util.DensityUtils
import kotlin.math.max
import androidx.appcompat.content.res.AppCompatResources

object StickerBitmaps {
    fun createDeleteSticker(context: Context): Bitmap {
        return buildDeleteSticker(context)
    }

    fun attachDeleteSticker(context: Context, screenshotBitmap: Bitmap): Bitmap {
        return buildAttachedSticker(context, screenshotBitmap)
    }

    private fun buildDeleteSticker(context: Context): Bitmap {
        val deleteIcon = AppCompatResources.getDrawable(context, R.drawable.attach_imageviewer_delete_sticker)!!
        val sourceDeleteBitmap = deleteIcon.toBitmap(DensityUtils.intDpToPx(60), DensityUtils.intDpToPx(60))

        val paint = Paint().apply {
            isAntiAlias = true
            this.textSize = DensityUtils.floatSpToPxFloat(21f)
            color = 0xFFFFFFFF.toInt()
            setShadowLayer(5f, 0f, 0f, 0x64000000)
        }

        val text = context.getString(R.string.attachments_common_text_sticker_delete)
        val textRect = Rect().also {
            paint.getTextBounds(text, 0, text.length, it)
        }

        val gap = DensityUtils.intDpToPx(8)
        // Width fits the wider of the icon and the label, with the label padded by gap, so a wider
        // label gets gap/2 on each side once centred. Height stacks the icon, the gap and the
        // label.
        val finalSticker = Bitmap.createBitmap(
            max(
                sourceDeleteBitmap.width,
                textRect.width() + gap
            ), sourceDeleteBitmap.height + textRect.height() + gap, Bitmap.Config.ARGB_8888
        )

        Canvas(finalSticker).also {
            it.drawBitmap(
                sourceDeleteBitmap,
                finalSticker.width / 2f - sourceDeleteBitmap.width / 2f,
                0f,
                Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                }
            )

            // textRect.top is negative, the distance from baseline up to the text top, so
            // subtracting it puts the text top exactly gap below the icon. Example: a 120px icon,
            // a 16px gap, and bounds with top -30 and height 38 give baseline 166 in a 174px-high
            // bitmap.
            it.drawText(
                text,
                finalSticker.width / 2f - textRect.width() / 2f,
                sourceDeleteBitmap.height - textRect.top.toFloat() + gap,
                paint
            )
        }

        return finalSticker
    }

    private fun buildAttachedSticker(context: Context, screenshotBitmap: Bitmap): Bitmap {
        val deleteIcon = AppCompatResources.getDrawable(context, R.drawable.attach_imageviewer_delete_sticker)!!
        val sourceDeleteBitmap = deleteIcon.toBitmap(DensityUtils.intDpToPx(60), DensityUtils.intDpToPx(60))

        // ARGB_8888 bitmaps start fully transparent, so only the icon is visible on the result.
        val finalSticker = Bitmap.createBitmap(
            screenshotBitmap.width,
            screenshotBitmap.height,
            Bitmap.Config.ARGB_8888
        )

        Canvas(finalSticker).also {
            it.drawBitmap(
                sourceDeleteBitmap,
                it.width / 2f - sourceDeleteBitmap.width / 2f,
                0f,
                Paint()
            )
        }

        return finalSticker
    }
}
