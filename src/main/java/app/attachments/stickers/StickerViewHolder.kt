/*
 * Binds one sticker item into a grid cell. For an image payload it loads the picture at a fixed
 * square size into the cell's image view, and a click publishes the item to the shared selection
 * event. A date payload throws, while finger-paint and text-sticker payloads leave the cell as it
 * was.
 */
package app.attachments.stickers

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.attachments.base.utils.LiveEvent
import com.yandex.attachments.common.R
import com.yandex.attachments.common.model.Date
import com.yandex.attachments.common.model.FingerPaint
import com.yandex.attachments.common.model.Image
import com.yandex.attachments.common.model.Item
import com.yandex.attachments.common.model.TextStickerPayload
import com.yandex.images.ImageManager
import com.yandex.images.utils.ScaleMode

internal class StickerViewHolder(item: View, private val imageManager: ImageManager, private val selected: LiveEvent<Item>): RecyclerView.ViewHolder(item) {
    private val imageView = itemView.findViewById<ImageView>(R.id.id_sticker)!!
    private val itemSize = itemView.resources.getDimensionPixelSize(R.dimen.attach_sticker_item_size)

    fun bind(item: Item) {
        when(val payload = item.payload) {
            is Image -> {
                // Clearing first stops a recycled cell from showing its previous sticker while the
                // new image loads.
                imageView.setImageDrawable(null)

                imageManager
                    .load(payload.url)
                    .width(itemSize)
                    .height(itemSize)
                    .noFade()
                    .scaleMode(ScaleMode.FIT_CENTER)
                    .memoryCacheEnabled(true)
                    .getUriForView(imageView)

                // The listener captures this item, so rebinding the cell replaces it with the new
                // item.
                imageView.setOnClickListener {
                    selected.setValue(item)
                }

            }

            is Date -> throw RuntimeException("Not supported yet")

            is FingerPaint -> Unit

            is TextStickerPayload -> Unit
        }
    }
}
