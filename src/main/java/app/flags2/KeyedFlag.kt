/*
 * Binds a preference key to a PreferenceReader; each subclass reads one value type for that key on
 * every read call, with no caching, and exposes the key for lookup by other code.
 */
package app.flags2

/**
 * FeatureFlagBuilder casts sources back to these exact subclasses, so a Readable that is not one
 * of them is dropped there.
 */
interface KeyedFlag : Readable {
    val key: String

    class BooleanKeyedFlag(
        private val reader: PreferenceReader,
        override val key: String,
    ) : KeyedFlag, Readable.FlowReadable {
        override fun read() = reader.getBoolean(this.key)
    }

    class IntKeyedFlag(
        private val reader: PreferenceReader,
        override val key: String,
    ) : KeyedFlag, Readable.ValueReadable {
        override fun read() = reader.getInt(this.key)
    }

    class FloatKeyedFlag(
        private val reader: PreferenceReader,
        override val key: String,
    ) : KeyedFlag, Readable.LiveReadable {
        override fun read() = reader.getFloat(this.key)
    }

    class StringKeyedFlag(
        private val reader: PreferenceReader,
        override val key: String,
    ) : KeyedFlag, Readable.StoreReadable {
        override fun read() = reader.getString(this.key)
    }

    class StringSetKeyedFlag(
        private val reader: PreferenceReader,
        override val key: String,
    ) : KeyedFlag, Readable.CacheReadable {
        override fun read() = reader.getStringSet(this.key)
    }
}
