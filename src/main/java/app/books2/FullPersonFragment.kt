/*
 * Holds a parsed person, with scalar fields directly on FullPersonFragment and nested objects
 * wrapped in small classes that pair __typename with a shared fragment. Nullable properties such
 * as author, bornAt, narrator and featuredWork may be absent. Avatar, name, roles and
 * subscriptionPersonFragment are always required, though the roles and externalLinks lists may
 * hold null entries.
 */
package app.books2

import com.lanvivan.graphql.schema.type.Gender
import com.lanvivan.graphql.schema.type.Role

data class FullPersonFragment (
    val __typename: String,
    val author: Author?,
    val avatar: Avatar,
    val bornAt: BornAt?,
    val diedAt: DiedAt?,
    val gender: Gender?,
    val name: String,
    val about: String,
    val hidden: Boolean,
    val narrator: Narrator?,
    val roles: List<Role?>,
    val translator: Translator?,
    val uuid: String,
    val worksCount: Int,
    val externalLinks: List<ExternalLink?>,
    val featuredWork: FeaturedWork?,
    val subscriptionPersonFragment: SubscriptionPersonFragment
    ) {
        data class Author (
            val totalBook: Int?
        )

        /**
         * Avatar, BornAt, DiedAt and ExternalLink share one shape, which is the object's
         * __typename plus one fragment parsed from that same object.
         */
        data class Avatar(
        val __typename: String,
        val coverFragment: CoverFragment
        )

        data class BornAt(
            val __typename: String,
            val incompleteDateFragment: IncompleteDateFragment
        )

        data class DiedAt(
            val __typename: String,
            val incompleteDateFragment: IncompleteDateFragment
        )

        data class ExternalLink(
            val __typename: String,
            val externalLinkFragment: ExternalLinkFragment
        )

        /**
         * All three availability snippets are nullable, so a featured work may carry any mix of
         * them, including none.
         */
        data class FeaturedWork(
            val __typename: String,
            val availabilitySnippetAudioBookFragment: AudioBookSnippetFragment?,
            val availabilitySnippetTextBookFragment: AvailabilitySnippetTextBook?,
            val availabilitySnippetComicBookFragment: AvailabilitySnippetComicBookFragment?,
        )

        data class Narrator(
            val totalBook: Int?
        )

        data class Translator (
            val totalBook: Int?
            )
}
