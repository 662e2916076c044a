package app.media

import android.net.Uri
import app.platform2.UuidUtils

open class BaseUploadRequest(
    val chatId: String,
    override val uri: Uri,
    val uniqueKey: String = UuidUtils.instance.randomUuid(),
    private val recognized: Boolean = false,
) : MediaItem2 {

    override fun getKey() = uniqueKey

    val fileUri: Uri
        get() = uri

    /**
     * Reports the recognized flag given at construction, false by default.
     */
    override val isLocal: Boolean
        get() = recognized

    override fun accept(handler: MediaItem2.MediaVisitor): Any {
        return handler.commonFile(this)
    }
}
