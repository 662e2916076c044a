/*
 * Intercepts web view requests to one special host and answers them with the content of the file
 * named in the request's uri query parameter. Requests to any other host return null, so they are
 * not intercepted. A matching request also returns null when the parameter is missing or the
 * target is not another app's content provider. It returns null as well when the file's MIME type
 * or stream cannot be obtained. Those last two failures are reported to the item event listener.
 */
package app.fallback

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.RemoteException
import app.reporting.ItemEventListener
import app.webchat.events.FileSharingError
import webview3.RequestInterceptor
import java.io.FileNotFoundException
import java.io.InputStream

class OmniboxUriHandler(private val metrica: ItemEventListener, context: Context) : RequestInterceptor {

    private val contentResolver = context.contentResolver
    private val packageManager = context.packageManager
    private val packageName = context.packageName

    override fun interceptRequest(uri: Uri): RequestInterceptor.Response? {
        if (uri.host == OMNIBOX_HOST) {
            return buildResponse(uri)
        }
        return null
    }

    // Serves the content referenced by the "uri" query parameter, with permissive CORS headers;
    // only content of other apps' providers (a file the user picked to attach) is served.
    private fun buildResponse(uri: Uri): RequestInterceptor.Response? {
        val rawUri = uri.getQueryParameter("uri") ?: return null
        val fileUri = Uri.parse(rawUri)?.takeIf(::isPickedContent) ?: return null

        // A null MIME type from the provider also stops the request, so every response built here
        // carries a type.
        val mimeType = getMimeType(fileUri) ?: return null
        val data = openStream(fileUri) ?: return null

        // The headers allow any origin and any request headers, so page scripts from other origins
        // can read the response.
        return RequestInterceptor.Response(200, "OK", mimeType, responseHeaders = headers, data = data)
    }

    // A file location or a provider of the app itself (its FileProvider's logs, ...) is not a picked file.
    private fun isPickedContent(uri: Uri): Boolean {
        val authority = uri.host ?: return false
        // An authority that resolves to no provider gives a null package, which never equals the
        // app's own name, so such a URI counts as picked content.
        return uri.scheme == ContentResolver.SCHEME_CONTENT &&
            packageManager.resolveContentProvider(authority, 0)?.packageName != packageName
    }

    private fun getMimeType(uri: Uri): String? {
        return try {
            contentResolver.getType(uri)
        } catch (e: RemoteException) {
            metrica.onItemFailed(FileSharingError.GetFileMimeTypeFailed(uri.toString()), e)
            null
        } catch (e: SecurityException) {
            metrica.onItemFailed(FileSharingError.GetFileMimeTypeFailed(uri.toString()), e)
            null
        }
    }

    private fun openStream(uri: Uri): InputStream? {
        return try {
            contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            reportError(uri, e)
            null
        } catch (e: RemoteException) {
            reportError(uri, e)
            null
        } catch (e: SecurityException) {
            reportError(uri, e)
            null
        }
    }

    /**
     * Each open-stream failure is recorded twice on the listener: once as a failure with its
     * exception, once as an added item.
     */
    private fun reportError(uri: Uri, throwable: Exception) {
        val error = FileSharingError.OpenInputStreamFailed(uri.toString())
        metrica.onItemFailed(error, throwable)
        metrica.onItemAdded(error)
    }

    private companion object {
        private const val OMNIBOX_HOST = "alice-omnibox"

        private val headers = mapOf(
            "Access-Control-Allow-Origin" to "*",
            "Access-Control-Allow-Headers" to "*"
        )
    }

}
