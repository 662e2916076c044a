/*
 * Describes one paged GraphQL read of a person and their works for the Apollo Kotlin runtime. The
 * constructor holds the eleven operation variables, serializeVariables writes them through
 * PersonQueryInputAdapter, and adapter() returns PersonWrapperAdapter, which turns the response
 * into the nested Data tree. Each boolean variable drives an @include directive in
 * OPERATION_DOCUMENT, and the matching Kotlin property is nullable, so an excluded branch arrives
 * as null. One cursor and one step are shared by every paged list the document asks for, so all
 * included lists page together. The nested classes are value holders whose equals, hashCode and
 * toString compare, hash and print every field.
 */
package app.queries

import app.books2.AudiobookItemsFragment
import app.books2.ComicbookItemsFragment
import app.books2.FullPersonFragment
import app.books2.TextbookItemsFragment
import app.graphql.adapters.PersonQueryInputAdapter
import app.graphql.adapters.PersonWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * Every property is non-null, matching the non-null variables in OPERATION_DOCUMENT ($uuid: ID!,
 * $cursor: String!, $step: Int! and Boolean! for each flag); uuid goes out as a String although
 * the schema types it ID. includePerson gates fullPersonFragment, the four role flags gate author,
 * illustrator, narrator and translator, and the three kind flags gate books, audiobooks and
 * comicbooks under the included roles. For example, includeAuthorRelations = true with only
 * includeComicbookRelations = true yields an Author whose books and audiobooks are null.
 */
class PersonV2Query(
    val uuid: String,
    val cursor: String,
    val step: Int,
    val includePerson: Boolean,
    val includeAuthorRelations: Boolean,
    val includeIllustratorRelations: Boolean,
    val includeNarratorRelations: Boolean,
    val includeTranslatorRelations: Boolean,
    val includeBookRelations: Boolean,
    val includeAudiobookRelations: Boolean,
    val includeComicbookRelations: Boolean,
) : Query<PersonV2Query.Data> {

  /**
   * The root "data" field of the Query type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Top of the parsed response. person is nullable, so callers must check it before reading
     * relations or the person fragment.
     */
    class Data(val person: Person?) : Query.Data {
        // Equality recurses through Person, Relations, the role classes and the entry classes, and
        // at the leaves it relies on the fragment classes' own equals.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (person != other.person) return false
            return true
        }

        // Returns the person's hash directly, or 0 when person is null, which keeps it consistent
        // with equals.
        override fun hashCode(): Int = person?.hashCode() ?: 0

        override fun toString(): String = "Data(person=$person)"
    }

    class Person(
        val __typename: String,
        val relations: Relations,
        val fullPersonFragment: FullPersonFragment?,
    ) {
        /**
         * All three fields must match; the type name is compared first and the fragment last.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Person) return false
            if (__typename != other.__typename) return false
            if (relations != other.relations) return false
            if (fullPersonFragment != other.fullPersonFragment) return false
            return true
        }

        /**
         * Folds with the multiplier 31. For __typename hash t, relations hash r and a null
         * fragment, the result is (31*t + r)*31 + 0, so a missing fragment still shifts the
         * earlier fields by one multiplication.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + relations.hashCode()
            result = 31 * result + (fullPersonFragment?.hashCode() ?: 0)
            return result
        }

        /**
         * Nested objects print through their own toString, so one call renders the whole tree,
         * which can grow long once page lists are filled.
         */
        override fun toString(): String = "Person(__typename=$__typename, relations=$relations, fullPersonFragment=$fullPersonFragment)"
    }

    /**
     * Has one nullable slot per role, each null when its role flag is false. With all four flags
     * false the object still exists, but every field is null.
     */
    class Relations(
        val author: Author?,
        val illustrator: Illustrator?,
        val narrator: Narrator?,
        val translator: Translator?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Relations) return false
            if (author != other.author) return false
            if (illustrator != other.illustrator) return false
            if (narrator != other.narrator) return false
            if (translator != other.translator) return false
            return true
        }

        /**
         * Null roles count as 0. With only translator present and hashing to h, the fold gives
         * ((0*31 + 0)*31 + 0)*31 + h = h.
         */
        override fun hashCode(): Int {
            var result = author?.hashCode() ?: 0
            result = 31 * result + (illustrator?.hashCode() ?: 0)
            result = 31 * result + (narrator?.hashCode() ?: 0)
            result = 31 * result + (translator?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Relations(author=$author, illustrator=$illustrator, narrator=$narrator, translator=$translator)"
    }

    /**
     * Holds up to three paged lists of the person's authored works. Each list is null when its
     * kind flag is false, and all three use the query's shared cursor and step.
     */
    class Author(
        val books: BooksEntry?,
        val audiobooks: AudiobooksEntry?,
        val comicbooks: ComicbooksEntry?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Author) return false
            if (books != other.books) return false
            if (audiobooks != other.audiobooks) return false
            if (comicbooks != other.comicbooks) return false
            return true
        }

        /**
         * Example: with books null, audiobooks hashing to a and comicbooks null, result goes 0,
         * then 31*0 + a = a, then 31*a + 0 = 31a.
         */
        override fun hashCode(): Int {
            var result = books?.hashCode() ?: 0
            result = 31 * result + (audiobooks?.hashCode() ?: 0)
            result = 31 * result + (comicbooks?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Author(books=$books, audiobooks=$audiobooks, comicbooks=$comicbooks)"
    }

    /**
     * Holds one page selected by textbookItemsFragment, which carries a cursor and a page whose
     * items may be TextBook or TextSerial. The spread is unconditional inside the included field,
     * so the fragment is non-null whenever the entry exists.
     */
    class BooksEntry(val __typename: String, val textbookItemsFragment: TextbookItemsFragment) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BooksEntry) return false
            if (__typename != other.__typename) return false
            if (textbookItemsFragment != other.textbookItemsFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + textbookItemsFragment.hashCode()
            return result
        }

        /**
         * The printed label is Books rather than the class name, so log lines show Books.
         */
        override fun toString(): String = "Books(__typename=$__typename, textbookItemsFragment=$textbookItemsFragment)"
    }

    /**
     * Has the same shape as BooksEntry but for audiobook pages; audiobookItemsFragment selects
     * only AudioBook items.
     */
    class AudiobooksEntry(val __typename: String, val audiobookItemsFragment: AudiobookItemsFragment) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudiobooksEntry) return false
            if (__typename != other.__typename) return false
            if (audiobookItemsFragment != other.audiobookItemsFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + audiobookItemsFragment.hashCode()
            return result
        }

        /**
         * Printed with the label Audiobooks.
         */
        override fun toString(): String = "Audiobooks(__typename=$__typename, audiobookItemsFragment=$audiobookItemsFragment)"
    }

    /**
     * Has the same shape again for comic pages, whose items are ComicBook only.
     */
    class ComicbooksEntry(val __typename: String, val comicbookItemsFragment: ComicbookItemsFragment) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ComicbooksEntry) return false
            if (__typename != other.__typename) return false
            if (comicbookItemsFragment != other.comicbookItemsFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + comicbookItemsFragment.hashCode()
            return result
        }

        override fun toString(): String = "Comicbooks(__typename=$__typename, comicbookItemsFragment=$comicbookItemsFragment)"
    }

    /**
     * Only books and comicbooks are requested under this role, so includeAudiobookRelations has no
     * effect on Illustrator.
     */
    class Illustrator(
        val books: IllustratorBooksEntry?,
        val comicbooks: IllustratorComicbooksEntry?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Illustrator) return false
            if (books != other.books) return false
            if (comicbooks != other.comicbooks) return false
            return true
        }

        override fun hashCode(): Int {
            var result = books?.hashCode() ?: 0
            result = 31 * result + (comicbooks?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Illustrator(books=$books, comicbooks=$comicbooks)"
    }

    /**
     * Has the same fields as BooksEntry but is a separate class. Because equals checks for
     * IllustratorBooksEntry, an illustrator entry never equals an author entry holding the same
     * page.
     */
    class IllustratorBooksEntry(val __typename: String, val textbookItemsFragment: TextbookItemsFragment) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IllustratorBooksEntry) return false
            if (__typename != other.__typename) return false
            if (textbookItemsFragment != other.textbookItemsFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + textbookItemsFragment.hashCode()
            return result
        }

        /**
         * Printed with the label Books1, not the class name.
         */
        override fun toString(): String = "Books1(__typename=$__typename, textbookItemsFragment=$textbookItemsFragment)"
    }

    /**
     * The illustrator's comic page, kept distinct from ComicbooksEntry for the same reason as
     * IllustratorBooksEntry.
     */
    class IllustratorComicbooksEntry(val __typename: String, val comicbookItemsFragment: ComicbookItemsFragment) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IllustratorComicbooksEntry) return false
            if (__typename != other.__typename) return false
            if (comicbookItemsFragment != other.comicbookItemsFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + comicbookItemsFragment.hashCode()
            return result
        }

        /**
         * Printed with the label Comicbooks1.
         */
        override fun toString(): String = "Comicbooks1(__typename=$__typename, comicbookItemsFragment=$comicbookItemsFragment)"
    }

    /**
     * Unlike the other roles, narrator is itself the paged field: it takes cursor and step
     * directly and holds an audiobook page. Only includeNarratorRelations decides it, and the
     * three kind flags do not apply.
     */
    class Narrator(val __typename: String, val audiobookItemsFragment: AudiobookItemsFragment) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Narrator) return false
            if (__typename != other.__typename) return false
            if (audiobookItemsFragment != other.audiobookItemsFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + audiobookItemsFragment.hashCode()
            return result
        }

        override fun toString(): String = "Narrator(__typename=$__typename, audiobookItemsFragment=$audiobookItemsFragment)"
    }

    /**
     * Mirrors Author with all three kinds. Its audiobooks slot uses AudiobooksAltEntry rather than
     * AudiobooksEntry, so a translator's audiobook page never equals an author's.
     */
    class Translator(
        val books: TranslatorBooksEntry?,
        val audiobooks: AudiobooksAltEntry?,
        val comicbooks: TranslatorComicbooksEntry?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Translator) return false
            if (books != other.books) return false
            if (audiobooks != other.audiobooks) return false
            if (comicbooks != other.comicbooks) return false
            return true
        }

        override fun hashCode(): Int {
            var result = books?.hashCode() ?: 0
            result = 31 * result + (audiobooks?.hashCode() ?: 0)
            result = 31 * result + (comicbooks?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "Translator(books=$books, audiobooks=$audiobooks, comicbooks=$comicbooks)"
    }

    /**
     * The translator's text-book page. It is printed with the label Books2.
     */
    class TranslatorBooksEntry(val __typename: String, val textbookItemsFragment: TextbookItemsFragment) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TranslatorBooksEntry) return false
            if (__typename != other.__typename) return false
            if (textbookItemsFragment != other.textbookItemsFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + textbookItemsFragment.hashCode()
            return result
        }

        override fun toString(): String = "Books2(__typename=$__typename, textbookItemsFragment=$textbookItemsFragment)"
    }

    /**
     * The translator's audiobook page. It is printed with the label Audiobooks1.
     */
    class AudiobooksAltEntry(val __typename: String, val audiobookItemsFragment: AudiobookItemsFragment) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AudiobooksAltEntry) return false
            if (__typename != other.__typename) return false
            if (audiobookItemsFragment != other.audiobookItemsFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + audiobookItemsFragment.hashCode()
            return result
        }

        override fun toString(): String = "Audiobooks1(__typename=$__typename, audiobookItemsFragment=$audiobookItemsFragment)"
    }

    /**
     * The translator's comic page. It is printed with the label Comicbooks2.
     */
    class TranslatorComicbooksEntry(val __typename: String, val comicbookItemsFragment: ComicbookItemsFragment) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TranslatorComicbooksEntry) return false
            if (__typename != other.__typename) return false
            if (comicbookItemsFragment != other.comicbookItemsFragment) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + comicbookItemsFragment.hashCode()
            return result
        }

        override fun toString(): String = "Comicbooks2(__typename=$__typename, comicbookItemsFragment=$comicbookItemsFragment)"
    }

    /**
     * Apollo uses id() to identify the operation when persisted queries are in use, so editing
     * OPERATION_DOCUMENT without updating this value leaves the two out of step.
     */
    override fun id(): String = "fd875d3c45fb1a30fe132595b6c6d9a7468fccba36ed59372a184f53a4ebf6b9"

    /**
     * Returns the full text sent to the server: the operation followed by every fragment it
     * spreads.
     */
    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Equals the name declared after the query keyword in OPERATION_DOCUMENT.
     */
    override fun name(): String = "PersonV2"

    /**
     * Writes the variables object by handing this query to PersonQueryInputAdapter, which reads
     * the constructor properties. customScalarAdapters is passed through unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PersonQueryInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps PersonWrapperAdapter as an object adapter, and that adapter reads the response's
     * data object into Data.
     */
    override fun adapter(): Adapter<Data> = PersonWrapperAdapter.obj()

    /**
     * Compares all eleven variables, so two requests for the same uuid that differ only in cursor
     * or step are distinct queries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonV2Query) return false
        if (uuid != other.uuid) return false
        if (cursor != other.cursor) return false
        if (step != other.step) return false
        if (includePerson != other.includePerson) return false
        if (includeAuthorRelations != other.includeAuthorRelations) return false
        if (includeIllustratorRelations != other.includeIllustratorRelations) return false
        if (includeNarratorRelations != other.includeNarratorRelations) return false
        if (includeTranslatorRelations != other.includeTranslatorRelations) return false
        if (includeBookRelations != other.includeBookRelations) return false
        if (includeAudiobookRelations != other.includeAudiobookRelations) return false
        if (includeComicbookRelations != other.includeComicbookRelations) return false
        return true
    }

    /**
     * Booleans hash as on the JVM, giving 1231 for true and 1237 for false, and step hashes to its
     * own value. For uuid hash u and cursor hash c, the fold starts as (31*u + c)*31 + step before
     * the eight flags are folded in.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + cursor.hashCode()
        result = 31 * result + step.hashCode()
        result = 31 * result + includePerson.hashCode()
        result = 31 * result + includeAuthorRelations.hashCode()
        result = 31 * result + includeIllustratorRelations.hashCode()
        result = 31 * result + includeNarratorRelations.hashCode()
        result = 31 * result + includeTranslatorRelations.hashCode()
        result = 31 * result + includeBookRelations.hashCode()
        result = 31 * result + includeAudiobookRelations.hashCode()
        result = 31 * result + includeComicbookRelations.hashCode()
        return result
    }

    /**
     * Prints every variable, including uuid, cursor and step, so the text is enough to tell two
     * page requests apart in logs.
     */
    override fun toString(): String =
        "PersonV2Query(uuid=$uuid, cursor=$cursor, step=$step, includePerson=$includePerson, " +
            "includeAuthorRelations=$includeAuthorRelations, includeIllustratorRelations=$includeIllustratorRelations, " +
            "includeNarratorRelations=$includeNarratorRelations, includeTranslatorRelations=$includeTranslatorRelations, " +
            "includeBookRelations=$includeBookRelations, includeAudiobookRelations=$includeAudiobookRelations, " +
            "includeComicbookRelations=$includeComicbookRelations)"

    /**
     * Keeps OPERATION_DOCUMENT on the class rather than on each instance, since the text does not
     * depend on the variables.
     */
    companion object {
        val OPERATION_DOCUMENT: String
            get() = "query PersonV2(\$uuid: ID!, \$cursor: String!, \$step: Int!, \$includePerson: Boolean!, \$includeAuthorRelations: Boolean!, \$includeIllustratorRelations: Boolean!, \$includeNarratorRelations: Boolean!, \$includeTranslatorRelations: Boolean!, \$includeBookRelations: Boolean!, \$includeAudiobookRelations: Boolean!, \$includeComicbookRelations: Boolean!) { person(uuid: \$uuid) { __typename ...fullPersonFragment @include(if: \$includePerson) relations { author @include(if: \$includeAuthorRelations) { books(cursor: \$cursor, step: \$step) @include(if: \$includeBookRelations) { __typename ...textbookItemsFragment } audiobooks(cursor: \$cursor, step: \$step) @include(if: \$includeAudiobookRelations) { __typename ...audiobookItemsFragment } comicbooks(cursor: \$cursor, step: \$step) @include(if: \$includeComicbookRelations) { __typename ...comicbookItemsFragment } } illustrator @include(if: \$includeIllustratorRelations) { books(cursor: \$cursor, step: \$step) @include(if: \$includeBookRelations) { __typename ...textbookItemsFragment } comicbooks(cursor: \$cursor, step: \$step) @include(if: \$includeComicbookRelations) { __typename ...comicbookItemsFragment } } narrator(cursor: \$cursor, step: \$step) @include(if: \$includeNarratorRelations) { __typename ...audiobookItemsFragment } translator @include(if: \$includeTranslatorRelations) { books(cursor: \$cursor, step: \$step) @include(if: \$includeBookRelations) { __typename ...textbookItemsFragment } audiobooks(cursor: \$cursor, step: \$step) @include(if: \$includeAudiobookRelations) { __typename ...audiobookItemsFragment } comicbooks(cursor: \$cursor, step: \$step) @include(if: \$includeComicbookRelations) { __typename ...comicbookItemsFragment } } } } }  fragment coverFragment on Cover { url ratio backgroundColorHex }  fragment incompleteDateFragment on IncompleteDate { day month year }  fragment externalLinkFragment on ExternalLink { categories cover { __typename ...coverFragment } description title url uuid }  fragment subscriptionPersonFragment on Person { subscription { muted } }  fragment personFragment on Person { avatar { __typename ...coverFragment } name uuid worksCount roles }  fragment bookFragment on Book { annotation name cover { __typename ...coverFragment } uuid initUuid authors { __typename ...personFragment } editorAnnotation }  fragment publisherFragment on Publisher { avatar { __typename ...coverFragment } name uuid worksCount }  fragment publisherBookFragment on Book { publisher { __typename ...publisherFragment } }  fragment translatorsBookFragment on Book { translators { __typename ...personFragment } }  fragment topicsBookFragment on Book { topics { name totalBook uuid } }  fragment subscriptionLevelsFragment on Book { subscriptionLevels }  fragment snippetBookFragment on Book { __typename ...bookFragment ...publisherBookFragment ...translatorsBookFragment ...topicsBookFragment ...subscriptionLevelsFragment }  fragment narratorsAudioBookFragment on AudioBook { narrators { __typename ...personFragment } }  fragment progressFragment on Progress { finished inLibrary progress isPublic }  fragment progressAudioBookFragment on AudioBook { progress { __typename ...progressFragment } }  fragment listenersCountAudioBookFragment on AudioBook { listenersCount }  fragment subscriptionsFragment on Availability { subscriptions { types } }  fragment ageRestrictionFragment on Availability { ageRestriction { name value } }  fragment snippetAudioBookFragment on AudioBook { __typename book { __typename ...snippetBookFragment } ...narratorsAudioBookFragment ...progressAudioBookFragment ...listenersCountAudioBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilityFragment on Availability { ageRestriction { name value } state { __typename ... on Available { full } ... on Unavailable { reason } } }  fragment availabilitySnippetAudioBookFragment on AudioBook { __typename ...snippetAudioBookFragment availability { __typename ...availabilityFragment } }  fragment progressTextBookFragment on TextBook { progress { __typename ...progressFragment } }  fragment readersCountTextBookFragment on TextBook { readersCount }  fragment snippetTextBookFragment on TextBook { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...progressTextBookFragment ...readersCountTextBookFragment }  fragment availabilitySnippetTextBookFragment on TextBook { __typename ...snippetTextBookFragment availability { __typename ...availabilityFragment } }  fragment progressComicBookFragment on ComicBook { progress { __typename ...progressFragment } }  fragment readersCountComicBookFragment on ComicBook { readersCount }  fragment snippetComicBookFragment on ComicBook { __typename book { __typename ...snippetBookFragment } ...progressComicBookFragment ...readersCountComicBookFragment availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } }  fragment availabilitySnippetComicBookFragment on ComicBook { __typename ...snippetComicBookFragment availability { __typename ...availabilityFragment } }  fragment fullPersonFragment on Person { __typename author { totalBook } avatar { __typename ...coverFragment } bornAt { __typename ...incompleteDateFragment } diedAt { __typename ...incompleteDateFragment } gender name about hidden narrator { totalBook } roles translator { totalBook } uuid worksCount externalLinks { __typename ...externalLinkFragment } ...subscriptionPersonFragment featuredWork { __typename ...availabilitySnippetAudioBookFragment ...availabilitySnippetTextBookFragment ...availabilitySnippetComicBookFragment } }  fragment textSerialFragment on TextSerial { availability { __typename ...ageRestrictionFragment } book { __typename ...bookFragment } }  fragment episodesTextSerialFragment on TextSerial { episodes { total } }  fragment readersCountTextSerialFragment on TextSerial { readersCount }  fragment snippetTextSerialFragment on TextSerial { __typename book { __typename ...snippetBookFragment } availability { __typename ...subscriptionsFragment ...ageRestrictionFragment } ...textSerialFragment ...episodesTextSerialFragment ...readersCountTextSerialFragment }  fragment availabilitySnippetTextSerialFragment on TextSerial { __typename ...snippetTextSerialFragment availability { __typename ...availabilityFragment } }  fragment textbookItemsFragment on TextbookItems { cursor page { __typename ...availabilitySnippetTextBookFragment ...availabilitySnippetTextSerialFragment } }  fragment audiobookItemsFragment on AudiobookItems { cursor page { __typename ...availabilitySnippetAudioBookFragment } }  fragment comicbookItemsFragment on ComicbookItems { cursor page { __typename ...availabilitySnippetComicBookFragment } }"
    }
}
