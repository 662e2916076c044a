/*
 * An upload request keyed by message id that carries the upload URL and id from the resolved
 * YaDisk file, plus a prepared fetch result.
 */
package app.media

import android.net.Uri
import com.yandex.messaging.core.net.entities.ResolvedYaDiskFile
import com.yandex.messaging.internal.net.file.FileAttachFetcher

class YaDiskUploadRequest(
    chatId: String,
    private val messageId: String,
    fileUri: Uri,
    resolvedYaDiskFile: ResolvedYaDiskFile,
    recognized: Boolean,
    val preparedFetchResult: FileAttachFetcher.FetchResult
) : BaseUploadRequest(
    chatId, fileUri, messageId, recognized
) {

    /**
     * Both values are copied once at construction; the resolved file object itself is not kept.
     */
    val uploadUrl: String = resolvedYaDiskFile.uploadUrl
    val uploadId: String = resolvedYaDiskFile.uploadId

    /**
     * Dispatches as a common file, not through the message branch.
     */
    override fun accept(handler: MediaItem2.MediaVisitor): Any {
        return handler.commonFile(this)
    }
}
