/*
 * Turns a set of string entries, fetched from the provider on each call, into typed flag values.
 * For booleans, a bare entry equal to the key means true. Otherwise "key=value" entries are parsed
 * into a map on every lookup, and the value is converted to the requested type. A value that
 * cannot be converted gives null.
 */
package app.flags2

internal class ExperimentFlagSource(
    private val getExperimentsProvider: () -> SourceProvider?,
) : PreferenceReader {

    private fun fetchFlags(): Set<String>? = getExperimentsProvider()?.get()?.flags

    // Turns "key=value" entries into a map, skipping entries without a key or a value
    private fun parseFlagMap(flags: Set<String>): Map<String, String> {
        return flags.mapNotNull { entry ->
            val parts = entry.split("=", limit = 2)
            if (parts.size >= 2 && parts[0].isNotBlank() && parts[1].isNotEmpty()) {
                parts[0] to parts[1]
            } else {
                null
            }
        }.toMap()
    }

    override fun getBoolean(key: String): Boolean? {
        val flags = fetchFlags() ?: return null
        if (key in flags) {
            return true
        }
        val value = parseFlagMap(flags)[key]
        // Only exact "true" or "false" parse, so "TRUE" or "1" give null.
        return value?.toBooleanStrictOrNull()
    }

    override fun getString(key: String): String? {
        val flags = fetchFlags() ?: return null
        return parseFlagMap(flags)[key]
    }

    override fun getStringSet(key: String): Set<String>? {
        val flags = fetchFlags() ?: return null
        val value = parseFlagMap(flags)[key]
        // For example "a,,b" gives {a, b}, and "," gives an empty set rather than null.
        return value?.split(",")?.filter { it.isNotEmpty() }?.toSet()
    }

    override fun getFloat(key: String): Float? {
        val flags = fetchFlags() ?: return null
        val value = parseFlagMap(flags)[key]
        return value?.toFloatOrNull()
    }

    override fun getInt(key: String): Int? {
        val flags = fetchFlags() ?: return null
        val value = parseFlagMap(flags)[key]
        return value?.toIntOrNull()
    }

    companion object
}
