package app.reader.webview

import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import epub.EpubManager
import com.lanvivan.common.logger.Logger
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.runBlocking

abstract class EpubWebViewClient(
    private val epubManager: EpubManager,
    private val TAG: String,
) : WebViewClient() {

    companion object;

    /**
     * Maps the URL's file extension to a MIME type through the platform table; the result is null
     * when no mapping is found.
     */
    private fun getMimeTypeFromUrl(url: String): String? {
        val ext = MimeTypeMap.getFileExtensionFromUrl(url)
        return if (ext != null) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        } else {
            null
        }
    }

    /**
     * A non-null response supplies the content for the request, while null lets the WebView load
     * the URL itself. Any exception is logged at ERROR level and also yields null.
     */
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        try {
            val url: String = request.url.toString()

            if (TAG != null) {
                val priority = Logger.Priority.DEBUG
                // The debug message is logged only when DEBUG is at or above the logger's minimum
                // priority.
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, TAG, "[JS_LOAD_FILE]: url $url", null)
                }
            }

            val inputStream: InputStream? = if (url.startsWith("file:///android_asset/")) {
                view.context.assets.open(url.substring(22))
            } else if (url.startsWith("file:///android_res/")) {
                return null
            } else if (url.startsWith("file:///")) {
                val decodedUrl: Uri = Uri.parse(url)
                val path: String =
                    decodedUrl.path ?: throw NullPointerException("Resource path must be not null")
                val realPath = path.removePrefix(File.separator)

                // runBlocking waits for the suspending openEpub call, because this callback has to
                // return the stream synchronously.
                runBlocking {
                    epubManager.openEpub(realPath) as InputStream?
                }
            } else {
                null
            }

            if (inputStream == null) {
                return null
            }

            // Every response declares UTF-8 as its encoding, whatever its MIME type.
            return WebResourceResponse(
                getMimeTypeFromUrl(url), Charsets.UTF_8.name(), inputStream
            )
        } catch (e: Exception) {
            if (TAG != null) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, TAG, "shouldInterceptRequest()", e)
                }
            }

            return null
        }
    }

}
