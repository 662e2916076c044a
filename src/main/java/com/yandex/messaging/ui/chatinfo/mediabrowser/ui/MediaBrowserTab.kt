package com.yandex.messaging.ui.chatinfo.mediabrowser.ui

import android.content.Context
import androidx.annotation.StringRes
import com.yandex.messaging.R

/**
 * The pages of the chat's media browser, in pager order (a page's position is its ordinal).
 * Files and links can be searched by text; photos have no text to search.
 */
enum class MediaBrowserTab(@StringRes private val titleRes: Int, val searchEnabled: Boolean) {
    Photos(R.string.media_browser_tab_photos, false),
    Files(R.string.media_browser_tab_files, true),
    Links(R.string.media_browser_tab_links, true);

    fun getTitle(context: Context): String = context.getString(titleRes)

    /** The search field's hint on this page; null where the page has no search. */
    fun getSearchHint(context: Context): String? = when (this) {
        Photos -> null
        Files -> context.getString(R.string.messenger_media_browser_files_search_hint)
        Links -> context.getString(R.string.messenger_media_browser_links_search_hint)
    }

    companion object {
        @JvmStatic
        fun tabCount(): Int = entries.size

        @JvmStatic
        fun fromPosition(position: Int): MediaBrowserTab = entries[position]
    }
}
