/*
 * Reads typed flag values from a configuration map, fetching it again through the provider lambda
 * on every lookup. Every typed getter goes through one reified getValue, which returns the value
 * only if its runtime type matches the requested type. A mismatch gives null, or throws
 * IllegalStateException via error() when strictMode is set. A missing provider, snapshot, map or
 * key gives null in either mode.
 */
package app.flags2

internal class ConfigFlagSource(
    private val strictMode: Boolean = false,
    private val getConfigurationProvider: () -> Getter?,
) : PreferenceReader {

    override fun getBoolean(key: String): Boolean? {
        return getValue(key)
    }
    override fun getString(key: String): String? {
        return getValue(key)
    }

    override fun getStringSet(key: String): Set<String>? {
        // The reified check can only see Set, not its element type, so elements are checked below;
        // e.g. setOf("a", 1) keeps one of two elements and is rejected.
        val value = getValue<Set<*>>(key)
        val setWithUnknownType = value as? Collection<*>
        val stringList = setWithUnknownType?.filterIsInstance<String>()
        // Reject sets that contain anything other than strings
        if (setWithUnknownType != null && stringList?.size != setWithUnknownType.size) {
            if (strictMode) {
                error(
                    "Invalid feature flags config type for key=$key! " +
                            "Expected collection with generic type ${String::class.java.name}, but was $setWithUnknownType.",
                )
            }

            return null
        }
        return stringList?.toSet()
    }

    override fun getFloat(key: String): Float? {
        return getValue(key)
    }

    override fun getInt(key: String): Int? {
        return getValue(key)
    }

    private inline fun <reified T : Any> getValue(key: String): T? {
        // Any null along this chain ends as a plain null return with no error, even in strict
        // mode.
        val value = getConfigurationProvider()?.get()?.values?.get(key)
        if (value != null) {
            if (value is T) {
                return value
            }

            if (strictMode) {
                error(
                    "Invalid feature flags config type for key=$key! " +
                            "Expected ${T::class.java.name}, but was $value.",
                )
            }
        }

        return null
    }
}
