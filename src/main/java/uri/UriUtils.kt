package uri

import android.net.Uri

object UriUtils {

    /** The link as written in the text, as a Uri. */
    @JvmStatic
    fun parse(url: String): Uri = Uri.parse(url)
}
