package app.section

import app.queries.SectionQuery
import com.apollographql.apollo3.ApolloClient
import coroutines.handlers.SuspendingHandler
import javax.inject.Inject

/**
 * The section screen's repository: one page of a section from the GraphQL section query, for the
 * uuid, selected filter and cursor of [SectionParamsInput], mapped by the section mappers.
 */
internal class SectionRepository @Inject constructor(
    private val client: ApolloClient,
) : SuspendingHandler {

    override suspend fun handle(sectionParams: SectionParamsInput): SectionItems {
        val response = client
            .query(SectionQuery(sectionParams.toSectionData(), sectionParams.sectionItemsCursor.value))
            .execute()
        // A section of a kind none of the four fragments covers has nothing to show.
        return response.dataAssertNoErrors.toSectionItems()
            ?: throw IllegalStateException("Unknown section type for ${sectionParams.uuid}")
    }
}
