/*
 * A chrome client that answers web page permission requests and file chooser requests through
 * optional handlers supplied by the caller. For a permission request, it maps each web resource to
 * an Android permission and grants those the app already holds. It passes the rest to the
 * permission handler, whose result map adds the allowed ones before the request is granted. A file
 * chooser request is handed to the chooser handler along with the platform callback.
 */
package com.yandex.plus.webview.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat

internal typealias FileChooserCallback = (Array<Uri>) -> Unit

internal class PermissionChromeClient(
    private val context: Context,
    private val fileChooserHandler: ((FileChooserCallback) -> Unit)?,
    private val permissionHandler: ((ArrayList<String>, (Map<String, Boolean>) -> Unit) -> Unit)?
) : WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest?) {
        if (request != null) {
            val granted = ArrayList<String>()
            val toRequest = ArrayList<String>()

            // A resource with no Android mapping, which is any resource but video capture, is
            // never granted.
            request.resources.forEach {
                val androidPermission = toAndroidPermission(it)
                if (androidPermission != null) {
                    val hasPermission = ContextCompat.checkSelfPermission(context, androidPermission) ==
                        PackageManager.PERMISSION_GRANTED

                    if (hasPermission) {
                        granted.add(it)
                    } else {
                        // The Android name is queued, and toWebPermission maps it back when the
                        // handler answers.
                        toRequest.add(androidPermission)
                    }
                }
            }

            // With no handler only the permissions already held are granted, so the page still
            // gets an answer.
            permissionHandler?.invoke(toRequest) {
                // Example: video capture without camera permission queues CAMERA, and a result of
                // CAMERA to true adds video capture to granted.
                it.forEach { (p, isGranted) ->
                    if (isGranted) {
                        val webPermission = toWebPermission(p)
                        if (webPermission != null) {
                            granted.add(webPermission)
                        }
                    }
                }
                // This grant runs only when the handler calls this callback; if the handler never
                // calls it, the request gets no answer.
                request.grant(granted.toTypedArray())
            } ?: request.grant(granted.toTypedArray())
        }
    }

    private fun toAndroidPermission(webPermission: String): String? {
        return when (webPermission) {
            PermissionRequest.RESOURCE_VIDEO_CAPTURE -> Manifest.permission.CAMERA
            else -> null
        }
    }

    private fun toWebPermission(androidPermission: String): String? {
        return when (androidPermission) {
            Manifest.permission.CAMERA -> PermissionRequest.RESOURCE_VIDEO_CAPTURE
            else -> null
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Returning true claims the chooser; with no handler the chooser is not claimed.
        fileChooserHandler?.invoke(filePathCallback::onReceiveValue)
        return fileChooserHandler != null
    }
}
