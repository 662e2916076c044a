/*
 * Keeps named text files in a subdirectory of the app cache and recreates that directory on access
 * if it is absent. Saving overwrites a file by name, reading returns its whole text, and
 * removeContent deletes every stored file.
 */
package com.lanvivan.core.data.local.store

import android.content.Context
import java.io.File

class GoodNewsFileStore(
    private val context: Context,
) {

    private val contentDirectory: File
        get() = File(context.cacheDir, CONTENT_DIRECTORY).also {
            if (!it.exists()) it.mkdirs()
        }


    fun getContent(name: String): String = File(
        contentDirectory,
        name
    ).readText()

    fun removeContent() {
        contentDirectory.deleteRecursively()
    }

    fun saveContent(name: String, content: String) = File(
        contentDirectory,
        name
    )
        .writeBytes(content.toByteArray())

    companion object {
        private const val CONTENT_DIRECTORY = "good_news_content"
    }
}
