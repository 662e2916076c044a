package com.lanvivan.utils

// Written from its callers: the copy of a shared content link into the app's files that UploadBookActivity names.

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Copies the content at [link] into the app's files directory as [fileName]; null when there is
 * no link or the content can't be read.
 */
fun toFileInApp(context: Context, link: String?, fileName: String): File? {
    if (link == null) return null
    return runCatching {
        val file = File(context.filesDir, fileName)
        val input = context.contentResolver.openInputStream(Uri.parse(link)) ?: return null
        input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
        file
    }.getOrNull()
}
