package links

import android.util.Patterns

/**
 * Tells whether a link written in a message (e.g. the target of a markdown link) is a web address
 * that can be opened.
 */
object LinkValidator {

    @JvmStatic
    fun isValid(url: String?): Boolean =
        !url.isNullOrBlank() && Patterns.WEB_URL.matcher(url).matches()
}
