/*
 * Builds Author models for people from query fragments. toPerson is the one place that builds the
 * Author. toPersonOrNull and toPersonBasic call it with or without subscription data, and
 * toAuthorRoles narrows the server roles to the four known ones.
 */
package app.mapper

import app.book.model.Author
import app.books2.PersonFragment
import app.books2.SubscriptionPersonFragment
import app.queries.PersonQuery
import com.lanvivan.core.model.AuthorRole
import com.lanvivan.graphql.schema.type.Role

object PersonMapper {

    /**
     * meta is filled only when a subscription fragment is passed, so people mapped through
     * toPersonBasic carry none.
     */
    fun toPerson(personFragment: PersonFragment, subscriptionPersonFragment: SubscriptionPersonFragment?): Author =
        Author(
            uuid = personFragment.uuid,
            name = personFragment.name,
            image = personFragment.avatar.coverFragment.toImage(),
            worksCount = personFragment.worksCount,
            roles = personFragment.roles.toAuthorRoles(),
            meta = subscriptionPersonFragment?.toSubscriptionPerson()
        )

    fun toPersonOrNull(data: PersonQuery.Data): Author? {
        return data.person?.let {
            toPerson(it.personFragment, it.subscriptionPersonFragment)
        }
    }

    fun toPersonBasic(personFragment: PersonFragment): Author =
        toPerson(personFragment, null)

    /**
     * Nulls and unlisted roles are dropped and order is kept, so [AUTHOR, null, NARRATOR] gives
     * [Author, Narrator].
     */
    fun List<Role?>.toAuthorRoles(): List<AuthorRole> {
        return mapNotNull {
            when (it) {
                Role.AUTHOR -> AuthorRole.Author
                Role.NARRATOR -> AuthorRole.Narrator
                Role.TRANSLATOR -> AuthorRole.Translator
                Role.ILLUSTRATOR -> AuthorRole.Illustrator
                else -> null
            }
        }
    }
}
