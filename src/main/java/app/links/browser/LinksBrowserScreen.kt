/*
 * Wires up the links tab of the media browser. The shared brick gets the link adapter, the loader
 * provider, the state and the Links tab. This class adds the empty-state text, the forwarding
 * rights and the loading placeholder. Rights reach the adapter in onCreate: they are streamed from
 * the chat rights flow when the experiment enables the check, and granted outright when it does
 * not.
 */
package app.links.browser

import android.os.Bundle
import app.chat.usecase.ChatInfoFlowUseCase
import app.support.launchCollect
import app.experiments.ExperimentConfig
import app.imageloader.ExperimentFlags
import app.mediabrowser.BaseMediaItem
import app.mediabrowser.MediaBrowserBrick
import app.mediabrowser.MediaBrowserTabView
import app.view.ViewUtils
import com.yandex.messaging.AppResources
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserState
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserTab
import javax.inject.Inject

internal class LinksBrowserScreen @Inject constructor(
    ui: MediaBrowserTabView,
    private val linksBrowserAdapter: LinksBrowserAdapter,
    loaderProvider: LinksBrowserLoaderProvider,
    viewModel: MediaBrowserState,
    private val chatRequest: ExistingChatRequest,
    private val getChatRightsUseCase: ChatInfoFlowUseCase,
    private val experimentConfig: ExperimentConfig,
) : MediaBrowserBrick(
    viewController = ui,
    dataAdapter = linksBrowserAdapter,
    pagedLoaderFactory = loaderProvider,
    viewModel = viewModel,
    tab = MediaBrowserTab.Links
) {

    init {
        ViewUtils.setText(
            textView = ui.descriptionView,
            resId = AppResources.string.messenger_links_browser_no_data_description
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each emitted rights value is pushed into the adapter, which redraws only when the value
        // changes; collection runs in the brick scope.
        if (ExperimentFlags.isChatRightsCheckEnabled(experimentConfig)) {
            getChatRightsUseCase.observe(chatRequest)
                .launchCollect(getBrickScope()) { rights ->
                    linksBrowserAdapter.hasRights = rights.hasRights
                }
        } else {
            // With the check turned off, forwarding is always allowed.
            linksBrowserAdapter.hasRights = true
        }
    }

    override fun createPageStateAdapter(
        loading: Boolean,
        retryCallback: () -> Unit,
        actionHandler: ((Boolean) -> Unit)?
    ): BaseMediaItem {
        // While loading, the placeholder is compact and shows the link skeleton layout; the retry
        // and visibility callbacks pass straight through.
        return BaseMediaItem(
            compact = loading,
            retryCallback = retryCallback,
            loadingLayoutRes = AppResources.layout.msg_vh_links_browser_item_skeleton,
            onVisibilityChanged = actionHandler
        )
    }
}
