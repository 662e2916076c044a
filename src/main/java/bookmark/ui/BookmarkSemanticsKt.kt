/*
 * Lets semantics blocks set a Boolean bookmark flag through BookmarkSemantics.BookmarkIsExist.
 */
package bookmark.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

var SemanticsPropertyReceiver.bookmarkIsExist: Boolean by BookmarkSemantics.BookmarkIsExist
