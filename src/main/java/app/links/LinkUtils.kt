package app.links

import android.net.Uri

/**
 * A link's text as the Uri to open; a link written without a scheme ("example.com/page") opens as
 * https, as the video link preview opens its links. Written from its callers (the link previews).
 */
object LinkUtils {
    @JvmStatic
    fun toUri(url: String): Uri {
        val uri = Uri.parse(url)
        return if (uri.scheme == null) Uri.parse("https://$url") else uri
    }
}
