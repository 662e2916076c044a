/*
 * Enumerates three download task kinds, each carrying a string type; Comicbooks uses "comics".
 */
package com.lanvivan.core.data.downloader.repository

enum class DownloadTaskType(val type: String){
    Books("books"),
    Audiobooks("audiobooks"),
    Comicbooks("comics")
}
