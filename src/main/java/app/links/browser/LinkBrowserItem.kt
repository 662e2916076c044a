package app.links.browser

import app.mediabrowser.LocalMessageSource
import com.yandex.messaging.internal.LocalMessageRef

internal data class LinkBrowserItem(
    override val messageRef: LocalMessageRef,
    val urls: List<String>,
    val isIncoming: Boolean,
    val authorName: String,
    val hostMessageRef: LocalMessageRef?,
    val mainLinkData: BrowserLinkData,
) : LocalMessageSource {
    /**
     * sequence uses the millisecond time, while key uses the raw timestamp; the data reader relies
     * on key to drop repeated messages.
     */
    override val sequence: Long = messageRef.timestampMillis
    override val key: Long = messageRef.timestamp

    data class BrowserLinkData(
        val url: String,
        val favIcon: String?,
        val image: String?,
        val title: String?,
        val description: String?,
        val width: Int?,
        val height: Int?,
        /** The drawable a failed favicon load shows, and the one shown when there is no favicon; null for none. */
        val faviconRes: Int? = null,
        val fallbackRes: Int? = null,
    )
}
