package app.coil.keys

import coil3.Uri
import coil3.util.C_2
import request.ImageOptions

/**
 * Builds cache keys for Uri data; non-resource URIs yield no key, so they are not keyed by this
 * class.
 */
class ResourceKeyer : CacheKeyer<Uri> {

    override fun key(data: Uri, options: ImageOptions): String? = resourceKey(data, options)

    // Only android.resource URIs get a key; it is extended with a value taken from the current configuration.
    fun resourceKey(data: Uri, options: ImageOptions): String? = when {
        data.scheme == "android.resource" -> "$data:${C_2.d(options.context.getResources().getConfiguration())}"
        else -> null
    }
}
