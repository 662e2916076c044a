package com.lanvivan.core.ui.dialogs.menu

/**
 * What the "more" menu of a book needs to know about the account: offline, Plus, a child profile,
 * and whether the family has child profiles (the child library items).
 */
data class MenuChildFlags(
    val isOffline: Boolean = false,
    val hasPlus: Boolean = false,
    val isChild: Boolean = false,
    val hasChildren: Boolean = false,
)

/**
 * The comic reader's state for its "more" menu.
 */
data class ComicMenuOptions(
    val isChildLibraryEnabled: Boolean,
    val isInChildLibrary: Boolean,
    val isDownloaded: Boolean,
    val isPrivate: Boolean,
)
