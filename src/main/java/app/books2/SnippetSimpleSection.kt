/*
 * Models a showcase section: its name, uuid, the content filters it offers, and one cursor-paged
 * batch of items. Each item is a SnippetSimplePage with a __typename and five nullable fragment
 * fields. The type allows any mix of these fields to be set. Equality and hashing work by value
 * all the way down. Two sections are therefore equal only when their filters, cursor, names and
 * every page entry match.
 */
package app.books2

import com.lanvivan.graphql.schema.type.ShowcaseContentFilter

class SnippetSimpleSection(
    val availableFilters: List<ShowcaseContentFilter>,
    val items: SimpleItems,
    val name: String,
    val uuid: String,
) {
    /**
     * Pairs a cursor with one page of entries, and the entries themselves may be null.
     */
    class SimpleItems(
        val cursor: String,
        val page: List<SnippetSimplePage?>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SimpleItems) return false

            if (cursor != other.cursor) return false
            // List equality compares element by element in order. A null entry matches only a null
            // in the same position.
            if (page != other.page) return false

            return true
        }

        override fun hashCode(): Int {
            var result = cursor.hashCode()
            result = 31 * result + page.hashCode()
            return result
        }

        override fun toString(): String {
            return "Items(cursor=$cursor, page=$page)"
        }
    }

    /**
     * Each fragment field is independently nullable, and nothing here ties which of them are set
     * to the __typename value.
     */
    class SnippetSimplePage(
        val __typename: String,
        val snippetAudioBookFragment: SnippetAudioBookFragment?,
        val snippetComicBookFragment: ComicBookSnippetFragment?,
        val snippetTextBookFragment: SnippetTextBookFragment?,
        val snippetTextSerialFragment: SnippetTextSerialFragment?,
        val seriesFragment: SeriesFragment?,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SnippetSimplePage) return false

            if (__typename != other.__typename) return false
            if (snippetAudioBookFragment != other.snippetAudioBookFragment) return false
            if (snippetComicBookFragment != other.snippetComicBookFragment) return false
            if (snippetTextBookFragment != other.snippetTextBookFragment) return false
            if (snippetTextSerialFragment != other.snippetTextSerialFragment) return false
            if (seriesFragment != other.seriesFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // Each null fragment adds 0 after the multiply. With all five null, the result is the
            // __typename hash times 31 to the fifth power, wrapping on Int overflow.
            result = 31 * result + (snippetAudioBookFragment?.hashCode() ?: 0)
            result = 31 * result + (snippetComicBookFragment?.hashCode() ?: 0)
            result = 31 * result + (snippetTextBookFragment?.hashCode() ?: 0)
            result = 31 * result + (snippetTextSerialFragment?.hashCode() ?: 0)
            result = 31 * result + (seriesFragment?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The printed label is "Page", not the class name.
            return "Page(__typename=$__typename, snippetAudioBookFragment=$snippetAudioBookFragment, " +
                "snippetComicBookFragment=$snippetComicBookFragment, " +
                "snippetTextBookFragment=$snippetTextBookFragment, " +
                "snippetTextSerialFragment=$snippetTextSerialFragment, " +
                "seriesFragment=$seriesFragment)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnippetSimpleSection) return false

        // Filters are compared as an ordered list, so the same filters in a different order make
        // the sections unequal.
        if (availableFilters != other.availableFilters) return false
        if (items != other.items) return false
        if (name != other.name) return false
        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = availableFilters.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + uuid.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed label is "SnippetSimpleSectionFragment", not the class name.
        return "SnippetSimpleSectionFragment(availableFilters=$availableFilters, items=$items, name=$name, uuid=$uuid)"
    }
}
