/*
 * A chat-bound media item for a file URI, keyed either by a caller-given key or by a fresh random
 * UUID, and visited as a common file.
 */
package app.media

import android.net.Uri
import app.platform2.UuidUtils

open class BaseUploadRequest(
    val chatId: String,
    private val uri: Uri,
    val uniqueKey: String = UuidUtils.randomUuid(),
    private val recognized: Boolean = false,
) : MediaItem2 {

    override fun getKey() = uniqueKey

    override fun getUri() = uri

    val fileUri: Uri
        get() = uri

    /**
     * Returns the recognized flag, which is false unless a value is passed in.
     */
    override fun isLocal(): Boolean = recognized

    override fun accept(handler: MediaItem2.MediaVisitor): Any {
        return handler.commonFile(this)
    }
}
