package com.lanvivan.core.ui.dialogs.menu

/**
 * The book screen's name for the "more" menu's flags (built once, as MenuChildFlags): the book screen passes
 * (isPreview, isInLibrary, isChildModeOn, isChildModeAvailable) in its places (isOffline, hasPlus, isChild,
 * hasChildren).
 */
typealias BookMenuConfig = MenuChildFlags
