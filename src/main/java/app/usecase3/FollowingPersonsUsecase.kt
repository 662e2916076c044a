/*
 * Follows, unfollows and mutes pushes for a person source through the data source, and keeps the
 * local following-persons counter in step with follow actions. Each call is a suspend call that
 * returns the data source's result unchanged.
 */
package app.usecase3

import app.book.model.AuthorMeta
import com.lanvivan.core.data.repository.ApolloDataSource
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.graphql.schema.type.Source
import javax.inject.Inject

class FollowingPersonsUsecase @Inject constructor(
    private val repository: ApolloDataSource,
) {

    suspend fun setPushMuted(id: String, muted: Boolean): AuthorMeta? {
        // Passes the muted flag to the data source for the person source and returns its result,
        // which may be null; no counter is touched here.
        return repository.fetchSourceItem(Source.SOURCE_PERSON, id, muted)
    }

    suspend fun followPerson(id: String): AuthorMeta? {
        // The counter is raised by 1 only when a non-null result comes back, so a null result
        // leaves the count unchanged.
        return repository.fetchTopic(Source.SOURCE_PERSON, id)?.also {
            ProfileInfoManager
                .updateCounter(ProfileInfoManager.Counters.Kind.FOLLOWING_PERSONS, 1)
        }
    }

    suspend fun unfollowPerson(id: String): AuthorMeta? {
        // Mirrors followPerson: the counter drops by 1 only on a non-null result.
        return repository.checkSourceExists(Source.SOURCE_PERSON, id)?.also {
            ProfileInfoManager
                .updateCounter(ProfileInfoManager.Counters.Kind.FOLLOWING_PERSONS, -1)
        }
    }

}
