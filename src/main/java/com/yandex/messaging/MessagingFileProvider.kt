/*
 * Exposes files through a FileProvider whose authority is the app package name followed by
 * ".messaging.fileprovider". getUri builds a content Uri for a file under that authority, so both
 * must use the same string.
 */
package com.yandex.messaging

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class MessagingFileProvider : FileProvider() {

    companion object FileProviderUtils {

        fun getAuthority(context: Context): String {
            return "${context.packageName}.messaging.fileprovider"
        }

        fun getUri(context: Context, file: File): Uri {
            return getUriForFile(context, getAuthority(context), file)
        }
    }
}
