package coil

import android.content.ContentResolver
import android.net.Uri
import coil.request.m
import coil.util.l_2

class AndroidResourceUriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: m): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs can resolve differently per configuration, so the configuration is
            // folded into the key; other schemes key on the URI alone.
            data.toString() + "-" + l_2.k(options.g().resources.configuration)
        } else {
            data.toString()
        }
    }
}
