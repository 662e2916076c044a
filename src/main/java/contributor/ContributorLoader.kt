/*
 * Loads an author together with their works by uuid, choosing one of two lookup paths from the
 * availability checker's answer. One path runs three authorRepository requests concurrently and
 * merges the roles and meta from the details request into the base author. The other tries
 * personRepository first and falls back to publisherRepository. Either path throws
 * IllegalStateException through error when no author is found.
 */
package contributor

import app.book.model.AuthorWithWorks
import com.lanvivan.core.data.room.repository.author.AuthorRepository
import com.lanvivan.core.data.room.repository.author.AuthorWorksRepository
import com.lanvivan.core.data.room.repository.author.AuthorWorksRepository2
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ContributorLoader @Inject constructor(
    private val authorRepository: AuthorRepository,
    private val personRepository: AuthorWorksRepository,
    private val publisherRepository: AuthorWorksRepository2,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker
) {
    suspend fun fetchContributor(uuid: String): AuthorWithWorks {
        // A true answer from the checker takes the personRepository and publisherRepository chain;
        // false takes the concurrent three-request merge.
        return if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
            loadFromRepositories(uuid)
        } else {
            loadFromGraphql(uuid)
        }
    }

    /**
     * coroutineScope makes the three async requests its children, so if any request throws, the
     * others are cancelled and the exception reaches the caller.
     */
    private suspend fun loadFromGraphql(uuid: String): AuthorWithWorks = coroutineScope {
        val authorDef = async {
            authorRepository.fetchAuthor(uuid)
        }

        val authorRolesDef = async {
            authorRepository.fetchAuthorDetails(uuid)
        }

        val authorWorksDef = async {
            authorRepository.fetchGroupedWorks(uuid)
        }

        // Only the base author is required; a null details result leaves the roles empty and the
        // meta null instead of failing.
        val sourceAuthor = authorDef.await() ?: error("not found person with uuid $uuid")
        val roleAuthor = authorRolesDef.await()
        // Roles and the publisher flag are taken from the separate roles lookup
        val author = sourceAuthor.copy(
            roles = roleAuthor?.roles ?: emptyList(),
            meta = roleAuthor?.meta
        )
        val works = authorWorksDef.await()
        AuthorWithWorks(
            author = author,
            works = works
        )
    }

    private suspend fun loadFromRepositories(uuid: String): AuthorWithWorks {
        // A null from personRepository falls through to publisherRepository, and error is reached
        // only when both return null.
        return personRepository.loadAuthor(uuid)
            ?: publisherRepository.loadAuthorWorks(uuid)
            ?: error("not found person or publisher with uuid $uuid")
    }
}
