/*
 * Classifies a media Uri as video, picture or unknown. A file-scheme Uri is judged by its
 * lowercased extension against each constant's format set, and any other Uri by the MIME type the
 * ContentResolver reports.
 */
package com.yandex.eye.core

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.MimeTypeFilter
import java.util.Locale

enum class SupportedMediaResourceType(private val supportedFormats: Set<String>) {
    VIDEO(setOf("mp4", "mov")),
    PICTURE(setOf("jpg", "gif", "heic", "raf", "nef", "cr2", "jpeg", "png", "bmp")),
    UNKNOWN(emptySet())
    ;

    companion object {
        @JvmStatic
        fun findType(context: Context, uri: Uri): SupportedMediaResourceType =
            if (uri.scheme == ContentResolver.SCHEME_FILE) {
                MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    .lowercase(Locale.getDefault())
                    .let { extension ->
                        when {
                            VIDEO.supportedFormats.contains(extension) -> VIDEO
                            PICTURE.supportedFormats.contains(extension) -> PICTURE
                            else -> UNKNOWN
                        }
                    }
            } else {
                context.contentResolver.getType(uri).let {
                    when {
                        MimeTypeFilter.matches(it, "video/*") -> VIDEO
                        MimeTypeFilter.matches(it, "image/*") -> PICTURE
                        else -> UNKNOWN
                    }
                }
            }
    }
}
