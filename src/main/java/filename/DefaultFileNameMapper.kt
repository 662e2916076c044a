package filename

import app.util6.StringMapper
import java.security.MessageDigest

/**
 * Names the file stored for a key (a comic book's uuid or one of its image uris): the MD5 of the
 * key in hex, so any uri gives a flat, fixed-length name.
 */
class DefaultFileNameMapper : StringMapper {

    override fun map(key: String): String =
        MessageDigest.getInstance("MD5")
            .digest(key.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
