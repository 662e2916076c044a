/*
 * Maps each navigation item kind to its drawable; the when has no else branch, so a kind added
 * later won't compile here until it is given an icon.
 */
package com.lanvivan.app.views

import androidx.annotation.DrawableRes
import com.lanvivan.R
import com.lanvivan.core.ui.utils.NavigationItemKind

/**
 * The icon shown next to each kind of profile navigation item.
 */
object NavigationItemIcons {

    /**
     * Lets lint check that callers use the result as a drawable resource.
     */
    @DrawableRes
    fun getIconRes(kind: NavigationItemKind): Int = when (kind) {
        NavigationItemKind.ADDED -> R.drawable.ic_book
        NavigationItemKind.IMPRESSIONS -> R.drawable.ic_impression
        NavigationItemKind.QUOTES -> R.drawable.ic_quote_24dp
        NavigationItemKind.FINISHED -> R.drawable.ic_navigation_finished
        NavigationItemKind.DOWNLOADED -> R.drawable.ic_download_cloud_24dp
        NavigationItemKind.ALL_BOOKS -> R.drawable.ic_bookshelf_24dp
        NavigationItemKind.SERIES -> R.drawable.ic_navigation_series
        NavigationItemKind.PERSONS -> R.drawable.ic_navigation_persons
    }
}
