package app.common

import android.net.Uri

/**
 * Tells a messenger join link (".../join/<invite>" in the path, or "#/join/<invite>") from other
 * text, with the join patterns of actions.MessagingLinkParser.
 */
object JoinLinks {
    private val joinPath = Regex("(?:\\/?messenger|\\/?chat)?(?:\\/?#)?\\/?\\/join\\/([a-z0-9-_]+)\\/?(\\d*)")
    private val joinFragment = Regex("\\/join\\/([a-z0-9-_]+)\\/?(\\d*)?")

    fun isJoinLink(link: String): Boolean {
        val uri = Uri.parse(link.trim())
        if (uri.scheme == null) return false
        return uri.path?.let { joinPath.matches(it) } == true ||
            uri.fragment?.let { joinFragment.matches(it) } == true
    }
}
