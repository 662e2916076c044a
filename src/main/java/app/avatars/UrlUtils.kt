package app.avatars

import android.util.Patterns

/**
 * Returns true for any string that is not a valid web URL.
 *
 * @receiver the URL string to validate
 * @return true if the string is not a valid web URL (per [Patterns.WEB_URL]),
 *         false otherwise
 */
fun String.isNotWebUrl(): Boolean = !Patterns.WEB_URL.matcher(this).matches()
