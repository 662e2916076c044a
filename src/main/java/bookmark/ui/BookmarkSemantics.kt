package bookmark.ui

import androidx.compose.ui.semantics.SemanticsPropertyKey

/** The semantics keys of the bookmark ribbon, read by UI tests. */
object BookmarkSemantics {
    val BookmarkIsExist = SemanticsPropertyKey<Boolean>("BookmarkIsExist")
}
