/*
 * Feeds link rows into the shared media browser list. Each row is bound by casting the item to
 * LinkBrowserItem and the holder to LinksBrowserViewHolder. Holders are built with the image,
 * clipboard, menu and navigation dependencies injected here. One hasRights flag, set from outside,
 * decides whether holders offer forwarding, and changing it rebinds every row.
 */
package app.links.browser

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ClipboardController
import app.common.DateFormatter
import app.mediabrowser.MediaBrowserAdapter
import app.mediabrowser.MediaBrowserNavigator
import app.mediabrowser.MessageDialogMenu
import app.popup.MessagePopup
import com.yandex.images.ImageManager
import javax.inject.Inject

internal class LinksBrowserAdapter @Inject constructor(
    private val imageManager: ImageManager,
    private val dialogMenu: dagger.Lazy<MessagePopup>,
    private val messageDialogMenu: dagger.Lazy<MessageDialogMenu>,
    private val clipboardController: ClipboardController,
    private val navigator: MediaBrowserNavigator,
    dateFormatter: DateFormatter
) : MediaBrowserAdapter(dateFormatter) {

    /**
     * Starts false, so forwarding is withheld until the screen supplies a value; writing the value
     * it already holds skips the full redraw.
     */
    var hasRights = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A non-link item or a foreign holder at this position throws IllegalStateException
        // instead of binding.
        val item = getItem(position) as? LinkBrowserItem ?: error("Check failed.")
        val itemListener = holder as? LinksBrowserViewHolder ?: error("Check failed.")
        itemListener.bind(item.key, item)
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Holders read hasRights when their menu opens, so a later change reaches rows created
        // before it.
        return LinksBrowserViewHolder(
            parent = parent,
            imageManager = imageManager,
            clipboardController = clipboardController,
            dialogMenu = dialogMenu,
            messageDialogMenu = messageDialogMenu,
            navigator = navigator,
            canForward = { hasRights }
        )
    }
}
