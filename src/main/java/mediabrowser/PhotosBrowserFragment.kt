/*
 * Sets up the photos tab of the media browser as a grid and handles results returned from the
 * image viewer. Skeleton rows, page-state rows and rows matching isPhotoViewType span the whole
 * row. All other cells take a width that depends on orientation, tracked in landscape and
 * re-checked on creation and on every configuration change. Image viewer results arrive through
 * the activity request handler: one action opens the photo's message in the timeline, another
 * shares the image onward.
 */
package mediabrowser

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.core.os.BundleCompat
import app.mediabrowser.MediaBrowserBrick
import app.mediabrowser.MediaBrowserNavigator
import app.mediabrowser.MediaBrowserTabView
import app.view.ViewUtils
import com.yandex.messaging.AppResources
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.activity.ActivityRequestHandler
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserState
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserTab
import com.yandex.messaging.ui.imageviewer.ImageViewerInfo
import com.yandex.messaging.ui.sharing.SharingData
import javax.inject.Inject

class PhotosBrowserFragment @Inject constructor(
    ui: MediaBrowserTabView,
    photosBrowserAdapter: PhotosBrowserAdapter,
    photosBrowserLoaderProvider: PhotosBrowserLoaderFactory,
    viewModel: MediaBrowserState,
    private val activityForResultDispatcher: ActivityRequestHandler,
    private val mediaBrowserNavigator: MediaBrowserNavigator,
    private val chatRequest: ExistingChatRequest,
) : MediaBrowserBrick(
    ui,
    photosBrowserAdapter,
    photosBrowserLoaderProvider,
    viewModel,
    MediaBrowserTab.Photos,
    forceIsEnabled = false
) {

    /**
     * Cached orientation flag, read by spanSizeLookup. It must match the current configuration, or
     * cells keep the old width until the next refresh.
     */
    private var landscape: Boolean = false

    /**
     * Widths are given in spans out of SPAN_COUNT (6). A full-width row takes 6 spans. A portrait
     * cell takes 2, giving 3 per row. A landscape cell takes 1, giving 6 per row.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // The position is resolved through the concat adapter, because the grid shows
            // skeleton, page-state and data adapters combined.
            val viewType = getConcatAdapter().getItemViewType(position)
            val isFullWidthItem = viewType in getSkeletonAdapter() ||
                viewType in getPageStateAdapter() ||
                photosBrowserAdapter.isPhotoViewType(viewType)
            return when {
                isFullWidthItem -> SPAN_COUNT
                landscape -> SPAN_COUNT_LANDSCAPE
                else -> SPAN_COUNT_PORTRAIT
            }
        }
    }

    init {
        ViewUtils.setText(
            ui.descriptionView,
            AppResources.string.messenger_photos_browser_no_data_description
        )
        ui.recyclerView.let {
            // The grid is created with SPAN_COUNT columns, and the lookup decides how many of them
            // each row uses.
            val layoutManager = GridLayoutManager(it.context, SPAN_COUNT)
            layoutManager.spanSizeLookup = spanSizeLookup
            it.layoutManager = layoutManager
        }
    }

    /**
     * Compares the current orientation with the cached flag. It redraws only when the flag
     * changes, so repeated calls with the same orientation cost nothing.
     */
    private fun refreshDarkTheme() {
        val resources = ui.recyclerView.context.resources
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape != landscape) {
            landscape = isLandscape
            // A full rebind is needed because the cell span sizes change, not the data itself.
            getDataAdapter().notifyDataSetChanged()
        }
    }

    private fun onImageViewerResult(resultCode: Int, data: Intent?) {
        // Cancelled results and results without an action are ignored.
        if (resultCode != Activity.RESULT_OK || data?.action == null) {
            return
        }
        when (data.action) {
            ACTION_SHOW_MESSAGE -> {
                // The ref is read only when the extra is present, so a missing key leaves
                // messageRef null and nothing is opened.
                val messageRef = data.extras
                    ?.takeIf { it.containsKey(EXTRA_LOCAL_REF) }
                    ?.let { BundleCompat.getParcelable(it, EXTRA_LOCAL_REF, LocalMessageRef::class.java) }
                if (messageRef != null) {
                    // Opening the timeline is posted to the main looper, so navigation runs after
                    // the current result handling completes.
                    Handler(Looper.getMainLooper()).post {
                        mediaBrowserNavigator.openMessageInTimeline(messageRef)
                    }
                }
            }

            ACTION_RESEND -> {
                val imageInfo = IntentCompat.getParcelableExtra(
                    data,
                    EXTRA_IMAGE_INFO,
                    ImageViewerInfo::class.java
                )
                val fileId = imageInfo?.fileId
                // Sharing requires an already uploaded file id. Without image info or a file id,
                // the result is dropped.
                if (imageInfo == null || fileId == null) {
                    return
                }
                // The image is shared as an existing file from this chat, reusing the viewer's
                // size, dimensions and animation flag instead of uploading it again.
                mediaBrowserNavigator.shareImage(
                    SharingData.SharingImageData(
                        origChatId = chatRequest.getChatId(),
                        existingFileId = fileId,
                        name = imageInfo.name,
                        size = imageInfo.size,
                        uri = Uri.parse(imageInfo.url),
                        width = imageInfo.width,
                        height = imageInfo.height,
                        isAnimated = imageInfo.animated
                    )
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration changes can alter the orientation, so the grid flag is re-evaluated.
        refreshDarkTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the orientation flag before the first layout, so the initial cells already get the
        // right width.
        refreshDarkTheme()
        // Routes image viewer results for this request code to onImageViewerResult. The request
        // code ties the result to previews opened from the media browser.
        activityForResultDispatcher.registerCallback(
            MessengerRequestCode.IMAGE_PREVIEW_FROM_MEDIABROWSER,
            ::onImageViewerResult
        )
    }

    override fun createPageStateAdapter(
        isRetryable: Boolean,
        retryCallback: () -> Unit,
        getItems: ((Boolean) -> Unit)?
    ): PhotosBrowserAdapterItem {
        // The page-state row is a PhotosBrowserAdapterItem, whose view types the span lookup
        // treats as full width.
        return PhotosBrowserAdapterItem(isRetryable, retryCallback, getItems)
    }

    override fun onDestroy() {
        super.onDestroy()
        activityForResultDispatcher.registerRequest(MessengerRequestCode.IMAGE_PREVIEW_FROM_MEDIABROWSER)
    }

    companion object {
        /**
         * Public column count of the grid. The landscape and portrait constants below are span
         * sizes out of this total, not column counts.
         */
        const val SPAN_COUNT = 6
        private const val SPAN_COUNT_LANDSCAPE = 1
        private const val SPAN_COUNT_PORTRAIT = 2
        private const val ACTION_SHOW_MESSAGE = "ACTION_SHOW_MESSAGE"
        private const val ACTION_RESEND = "ACTION_RESEND"
        private const val EXTRA_LOCAL_REF = "local_ref"
        private const val EXTRA_IMAGE_INFO = "image_info"
    }
}
