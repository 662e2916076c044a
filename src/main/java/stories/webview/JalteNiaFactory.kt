/*
 * Creates stories web views. The factory holds the settings and dependencies common to all views,
 * and create adds the per-view container, callbacks and listeners before building a JalteNia.
 */
package stories.webview

import kotlinx.coroutines.CoroutineDispatcher
import auth.TokenSupplier
import com.yandex.plus.home.feature.webviews.internal.webview.WebViewCallbacks
import com.yandex.plus.home.feature.webviews.internalapi.WebViewType
import com.yandex.plus.webview.api.WebViewContainer
import com.yandex.plus.webview.core.WebViewErrorListener
import messages.WebMessagesHandler.MessagesListener
import ssl.SslErrorResolver

/**
 * commonWebViewConfig and webViewParams reach JalteNia as webViewConfig and
 * webViewCommonInitParams. tokenSupplier, getSelectedCardId, timeoutLoadUrl and mainDispatcher are
 * given to every view this factory creates.
 */
public class JalteNiaFactory(
    private val commonWebViewConfig: Boolean,
    private val webViewParams: Boolean,
    private val timeoutLoadUrl: Long,
    private val jalteNiaContractFactory: JalteNiaContractFactory,
    private val tokenSupplier: TokenSupplier,
    private val getSelectedCardId: () -> String?,
    private val mainDispatcher: CoroutineDispatcher,
) {

    /**
     * Two values are fixed here instead of being taken from the caller: reloadIfLoadFailed is
     * always false, and webViewType is always WebViewType.STORIES, which JalteNia then passes on
     * to the contract factory. Every call builds a new JalteNia, and nothing is cached between
     * calls.
     */
    public fun create(
        webViewContainer: WebViewContainer,
        getStoriesData: () -> String?,
        messagesListener: MessagesListener,
        webViewErrorListener: WebViewErrorListener,
        getMultipleContents: (String) -> Unit,
        requestPermissionsCallback: (List<String>, (Boolean) -> Unit) -> Unit,
        interceptRequest: (String) -> Boolean,
        handleUrlLoading: (String, Boolean) -> Boolean,
        sslErrorResolver: SslErrorResolver,
        commonWebViewContractEventListener: WebViewCallbacks,
        storiesEventListener: StoriesEventListener,
    ): JalteNia {
        // All views from this factory share one JalteNiaContractFactory, but each view still
        // gets its own contract, because the contract is created lazily inside the view.
        return JalteNia(
            webViewConfig = commonWebViewConfig,
            webViewCommonInitParams = webViewParams,
            webViewContainer = webViewContainer,
            tokenSupplier = tokenSupplier,
            getSelectedCardId = getSelectedCardId,
            webViewErrorListener = webViewErrorListener,
            messagesListener = messagesListener,
            getMultipleContents = getMultipleContents,
            requestPermissionsCallback = requestPermissionsCallback,
            interceptRequest = interceptRequest,
            getStoriesData = getStoriesData,
            handleUrlLoading = handleUrlLoading,
            sslErrorResolver = sslErrorResolver,
            reloadIfLoadFailed = false,
            timeoutLoadUrl = timeoutLoadUrl,
            commonWebViewContractEventListener = commonWebViewContractEventListener,
            storiesEventListener = storiesEventListener,
            jalteNiaContractFactory = jalteNiaContractFactory,
            webViewType = WebViewType.STORIES,
            mainDispatcher = mainDispatcher,
        )
    }
}
