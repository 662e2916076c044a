package document

import kotlin.reflect.KClass

/**
 * The settings a document shares with the actions it runs: at most one slice of each type (the
 * session token, ...). Merging keeps the slices of both sides; where both hold a slice of one
 * type, that slice's own mergeWith decides which value wins.
 */
class DocumentSettings private constructor(
    private val slices: Map<KClass<*>, Slice>,
) {
    /**
     * One kind of setting. A slice merged with a newer slice of its type returns the value to keep.
     */
    interface Slice {
        fun mergeWith(settings: Slice): Slice
    }

    /**
     * The slice of the given type, or null when these settings hold none.
     */
    fun <T : Any> resolve(type: KClass<T>): T? {
        val slice = slices[type] ?: return null
        @Suppress("UNCHECKED_CAST")
        return slice as T
    }

    /**
     * These settings with [settings] applied over them: each slice of [settings] is merged into
     * the slice of its type here, or added when there is none.
     */
    fun withSettings(settings: DocumentSettings): DocumentSettings {
        if (settings.slices.isEmpty()) return this
        val merged = LinkedHashMap<KClass<*>, Slice>(slices)
        for ((type, slice) in settings.slices) {
            val old = merged[type]
            merged[type] = old?.mergeWith(slice) ?: slice
        }
        return DocumentSettings(merged)
    }

    override fun equals(other: Any?): Boolean = other is DocumentSettings && other.slices == slices

    override fun hashCode(): Int = slices.hashCode()

    override fun toString(): String = "DocumentSettings(${slices.values})"

    companion object {
        private val EMPTY = DocumentSettings(emptyMap())

        /**
         * Settings holding no slice.
         */
        fun empty(): DocumentSettings = EMPTY

        /**
         * Settings holding the given slices; a later slice of a type is merged into the earlier one.
         */
        fun of(slices: List<Slice>): DocumentSettings {
            var settings = EMPTY
            for (slice in slices) {
                settings = settings.withSettings(DocumentSettings(mapOf(slice::class to slice)))
            }
            return settings
        }
    }
}
