/*
 * Gives a file name a .jpg extension unless it already ends in jpg or jpeg, in any case.
 */
package up

import kotlin.text.substringAfterLast
import kotlin.text.substringBeforeLast

fun String.withJpegExtension(): String {
    val extension = substringAfterLast('.', "")
    return if (extension.equals("jpg", ignoreCase = true) || extension.equals("jpeg", ignoreCase = true)) {
        this
    } else {
        // "a.png" becomes "a.jpg", and a name without a dot is kept whole, so "photo" becomes
        // "photo.jpg".
        substringBeforeLast('.', this) + ".jpg"
    }
}
