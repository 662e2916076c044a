package com.lanvivan.reader.book.webview

import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanvivan.common.logger.Logger
import com.lanvivan.reader.book.model.document.Document
import java.io.File
import java.io.InputStream

/**
 * Serves the reader's web view: the book's own files (chapters, styles, images) from the
 * [document], the reader's scripts from the app's assets. Anything else loads as usual.
 */
class LanvivanWebViewClient(private val document: Document) : WebViewClient() {

    /**
     * Runs on the web view's loading thread, so the book's file is awaited there. Returning null
     * lets the web view load the request itself; a file that can't be read is logged and left to it.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        return try {
            val stream: InputStream = when {
                url.startsWith(ASSET_PREFIX) -> view.context.assets.open(url.removePrefix(ASSET_PREFIX))
                url.startsWith(RES_PREFIX) -> return null
                url.startsWith(FILE_PREFIX) -> {
                    // Book files are named without a leading separator: "/OEBPS/ch1.html" is "OEBPS/ch1.html".
                    val path = request.url.path?.removePrefix(File.separator) ?: return null
                    document.resourceProvider.getResource(path).blockingGet() as InputStream
                }
                else -> return null
            }
            WebResourceResponse(mimeTypeOf(url), Charsets.UTF_8.name(), stream)
        } catch (e: Exception) {
            Logger.log(Logger.Priority.ERROR, TAG, "shouldInterceptRequest(): $url", e)
            null
        }
    }

    private fun mimeTypeOf(url: String): String? =
        MimeTypeMap.getFileExtensionFromUrl(url)?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }

    private companion object {
        const val TAG = "LanvivanWebViewClient"
        const val ASSET_PREFIX = "file:///android_asset/"
        const val RES_PREFIX = "file:///android_res/"
        const val FILE_PREFIX = "file:///"
    }
}
