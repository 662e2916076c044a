/*
 * Keys that group engine content sets by kind. Each kind has a fixed singleton key, and a
 * name-based key is equal to another only when their names match. The companion builds one-entry
 * maps from a key to its set, plus an empty map.
 */
package torvoza

internal interface ContentKey {

    data object Contents : ContentKey

    data object Slices : ContentKey

    data object Scaffolds : ContentKey

    data object Placeholders : ContentKey

    data object Actions : ContentKey

    data object Analytics : ContentKey

    /**
     * Two NamedKey instances with equal names are equal and hash alike, so they address the same
     * map entry. For example, combineMaps unites the sets held under both.
     */
    class NamedKey(val name: String) : ContentKey {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NamedKey) return false
            return name == other.name
        }

        override fun hashCode(): Int = name.hashCode()
    }

    companion object KeyMapFactory {

        fun slicesOf(slices: Set<BduiEngine.Content.Slice>) =
            mapOf(Slices to slices)

        fun contentsOf(contents: Set<BduiEngine.Content.Component>) =
            mapOf(Contents to contents)

        fun namedOf(name: String, features: Set<BduiEngine.Content.Component>) =
            mapOf(NamedKey(name) to features)

        fun actionsOf(actions: Set<BduiEngine.Content.Action>) =
            mapOf(Actions to actions)

        fun analyticsOf(analytics: Set<BduiEngine.Content.Analytic>) =
            mapOf(Analytics to analytics)

        fun scaffoldsOf(scaffolds: Set<BduiEngine.Content.Scaffold>) =
            mapOf(Scaffolds to scaffolds)

        fun placeholdersOf(placeholders: Set<BduiEngine.Content.Placeholder>) =
            mapOf(Placeholders to placeholders)

        fun empty(): Map<ContentKey, Set<BduiEngine.Content>> = emptyMap()
    }
}
