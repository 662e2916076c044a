/*
 * Runs the Files tab of the media browser by handing LansaFenAdapter, LansaFenLoaderProvider and
 * MediaBrowserTab.Files to MediaBrowserBrick and by supplying the empty-state text and the
 * skeleton row layout. In onCreate it registers a handler for media viewer results and starts
 * feeding chat info into the adapter for as long as brickScope lives. A result from the media
 * viewer either opens the referenced message in the timeline or starts sharing the shown file.
 */
package lansafen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import app.support.launchCollect
import app.mediabrowser.BaseMediaItem
import app.mediabrowser.MediaBrowserBrick
import app.mediabrowser.MediaBrowserNavigator
import app.mediabrowser.MediaBrowserTabView
import app.view.ViewUtils
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.activity.ActivityRequestHandler
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.mediaviewer.MediaViewerInfo
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserTab
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserState
import com.yandex.messaging.ui.sharing.SharingData
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged

internal class LansaFenBrick @Inject constructor(
    ui: MediaBrowserTabView,
    private val lansaFenAdapter: LansaFenAdapter,
    lansaFenLoaderProvider: LansaFenLoaderProvider,
    viewModel: MediaBrowserState,
    private val chatRequest: ExistingChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val mediaBrowserNavigator: MediaBrowserNavigator,
    private val activityForResultDispatcher: ActivityRequestHandler
) : MediaBrowserBrick(ui, lansaFenAdapter, lansaFenLoaderProvider, viewModel, MediaBrowserTab.Files) {

    /**
     * Runs at construction, before onCreate, so the no-data description is in place before the
     * brick is created.
     */
    init {
        ViewUtils.setTextRes(
            ui.descriptionView,
            R.string.messenger_files_browser_no_data_description,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Results arriving with the MEDIA_VIEWER_FROM_MEDIABROWSER request code are routed to
        // onMediaViewerResult.
        activityForResultDispatcher.registerCallback(
            MessengerRequestCode.MEDIA_VIEWER_FROM_MEDIABROWSER,
            ::onMediaViewerResult,
        )

        // distinctUntilChanged drops repeated equal chat infos before they reach the adapter.
        // Collection runs in brickScope, so it ends with the brick.
        getChatInfoUseCase.observe(chatRequest).distinctUntilChanged()
            .launchCollect(brickScope) {
                lansaFenAdapter.setChatInfo(it)
            }
    }

    override fun createPageStateAdapter(
        localPlaceholderMode: Boolean,
        retryCallback: () -> Unit,
        isScrollingFastSupplier: ((Boolean) -> Unit)?,
    ): BaseMediaItem {
        // The page-state row uses the skeleton layout as its placeholder, and
        // isScrollingFastSupplier is passed through as its onVisibilityChanged callback.
        return BaseMediaItem(
            localPlaceholderMode,
            retryCallback,
            R.layout.msg_vh_files_browser_item_skeleton,
            onVisibilityChanged = isScrollingFastSupplier,
        )
    }

    private fun onMediaViewerResult(resultCode: Int, intent: Intent?) {
        // A result that is not RESULT_OK, or has no intent, is ignored. An action matching neither
        // branch also does nothing.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            when (intent.action) {
                "ACTION_SHOW_MESSAGE" -> {
                    // If extras are null or lack "local_ref", ref is null and no navigation
                    // happens.
                    val ref = intent.extras?.let {
                        if (it.containsKey("local_ref")) {
                            BundleCompat.getParcelable(it, "local_ref", LocalMessageRef::class.java)
                        } else null
                    }

                    if (ref != null) {
                        // Navigation is posted as a later main-looper message instead of running
                        // inside the result callback itself.
                        Handler(Looper.getMainLooper()).post {
                            mediaBrowserNavigator.openMessageInTimeline(ref)
                        }
                    }
                }
                "ACTION_FORWARD" -> {
                    val mediaViewerData = IntentCompat.getParcelableExtra(
                        intent,
                        "media_viewer_info",
                        MediaViewerInfo::class.java
                    )
                    // Sharing needs both the viewer data and its size; if either is null, the
                    // forward request is dropped.
                    val fileSize = mediaViewerData?.fileSize

                    if (mediaViewerData != null && fileSize != null) {
                        mediaBrowserNavigator.shareFile(
                            SharingData.SharingFileData(
                                mediaViewerData.chatId,
                                mediaViewerData.fileId,
                                mediaViewerData.fileName,
                                fileSize
                            ),
                        )
                    }
                }
            }
        }
    }
}
