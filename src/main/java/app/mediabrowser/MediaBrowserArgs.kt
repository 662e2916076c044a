package app.mediabrowser

import analytics.NavigationSource
import android.os.Bundle
import androidx.core.os.BundleCompat
import app.navigation3.ArgumentsBase
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserTab

/**
 * Navigation arguments of a chat's media browser: the chat, the page to open first, and the
 * source the browser was opened from.
 */
class MediaBrowserArgs(
    override val source: NavigationSource,
    val chatRequest: ExistingChatRequest,
    val sourceTab: MediaBrowserTab = MediaBrowserTab.Photos
) : ArgumentsBase() {

    override val key = KEY

    /** Restores arguments written by [toBundle]. */
    constructor(bundle: Bundle) : this(
        readSource(bundle),
        checkNotNull(BundleCompat.getParcelable(bundle, CHAT_REQUEST, ExistingChatRequest::class.java)) {
            "No $CHAT_REQUEST in the arguments"
        },
        MediaBrowserTab.fromPosition(readInt(bundle, SOURCE_TAB))
    )

    fun toBundle(): Bundle = createBundle().apply {
        putParcelable(CHAT_REQUEST, chatRequest)
        putInt(SOURCE_TAB, sourceTab.ordinal)
    }

    companion object {
        const val KEY = "Messaging.Arguments.Key.MediaBrowser"
        private const val CHAT_REQUEST = "Messaging.MediaBrowserArgs.ChatRequest"
        private const val SOURCE_TAB = "Messaging.MediaBrowserArgs.SourceTab"
    }
}
