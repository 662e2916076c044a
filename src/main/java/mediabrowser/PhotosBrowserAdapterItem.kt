/*
 * Adapter item for one photos browser grid cell, passing zoom, retry and click callbacks to
 * BaseMediaItem with the cell layout.
 */
package mediabrowser

import app.utils.getAdapterKey
import com.yandex.messaging.R
import app.mediabrowser.BaseMediaItem

class PhotosBrowserAdapterItem(
    zoomEnabled: Boolean,
    retryCallback: () -> Unit,
    clickCallback: ((Boolean) -> Unit)?
) : BaseMediaItem(zoomEnabled, retryCallback, R.layout.msg_vh_photos_browser_item, 30, clickCallback) {

    fun isPhotosViewType(adapterItemViewType: Int): Boolean {
        // True only for view types equal to adapter keys 2 or 3.
        return getAdapterKey(2) == adapterItemViewType ||
                getAdapterKey(3) == adapterItemViewType
    }

    companion object
}
