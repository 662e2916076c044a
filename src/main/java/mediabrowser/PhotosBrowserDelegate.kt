package mediabrowser

import android.widget.ImageView
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs

/**
 * Opens the image viewer for a photo tapped in the media browser (written from its callers:
 * PhotosBrowserViewHolder calls it, ImageViewerOpener supplies it).
 */
fun interface PhotosBrowserDelegate {
    fun openImageViewer(args: ImageViewerArgs, imageView: ImageView)
}
