/*
 * Converts a NavigationSource.HostSource to and from a string made of the "host_source|" prefix
 * and a flat JSON object with the keys host_name and host_string. Decoding gives null for strings
 * without the prefix and for malformed JSON.
 */
package analytics

import assertions.Assertions
import kotlinx.serialization.json.Json
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import java.util.NoSuchElementException

internal object HostSourceCodec {
    fun decodeHostSource(str: String): NavigationSource.HostSource? {
        // A string without the prefix is not a host source, so null comes back without any
        // assertion.
        if (!str.startsWith("host_source|")) {
            return null
        }

        // Skip the "host_source|" prefix
        val serializedSource = str.substring(12)

        try {
            val jsonMap: Map<String, String> = Json.decodeFromString(
                MapSerializer(String.serializer(), String.serializer()),
                serializedSource
            )
            // A missing key throws IllegalStateException, which neither catch below handles, so it
            // reaches the caller.
            val host = jsonMap["host_name"]
                ?: throw IllegalStateException("No host name")
            val hostString = jsonMap["host_string"]
                ?: throw IllegalStateException("No host string")

            return NavigationSource.HostSource(host, hostString)
        } catch (e: NoSuchElementException) {
            Assertions.fail(e)
        } catch (e: SerializationException) {
            Assertions.fail(e)
        }

        return null
    }

    fun encodeHostSource(source: NavigationSource.HostSource): String {
        val jsonMap = mapOf(
            "host_name" to source.hostName,
            "host_string" to source.hostString
        )

        // Example: hostName "a" and hostString "b" encode to
        // host_source|{"host_name":"a","host_string":"b"}.
        return "host_source|${
            Json.encodeToString(MapSerializer(String.serializer(), String.serializer()), jsonMap)
        }"
    }
}
