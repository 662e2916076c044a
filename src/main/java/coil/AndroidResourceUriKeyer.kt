/*
 * Builds Coil cache keys for Uris; android.resource Uris also carry the current night-mode bits,
 * so light and dark variants of a resource get separate cache entries.
 */
package coil

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class AndroidResourceUriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Masking with UI_MODE_NIGHT_MASK keeps only the night bits, so other uiMode changes
            // do not alter the key.
            data.toString() + "-" + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            data.toString()
        }
    }
}
