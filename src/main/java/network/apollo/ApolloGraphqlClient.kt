/*
 * Serves the remote data source through Apollo GraphQL: two methods send feedback mutations, one
 * runs the communication query, and each suspends on execute.
 */
package network.apollo

import app.crm.CrmCommunicationFilter
import app.crm.model.CrmCommunicationActionFeedback
import app.crm.model.CrmCommunicationMapper
import app.queries.CrmCommunicationQuery
import app.queries.CrmCommunicationViewFeedbackMutation
import com.apollographql.apollo3.ApolloClient
import data.source.RemoteDataSource
import javax.inject.Inject

class ApolloGraphqlClient @Inject constructor(
    private val apollo: ApolloClient,
) : RemoteDataSource {

    override suspend fun fetchSession(
        notificationPayloadId: String,
        feedbackToken: String,
    ): Any? {
        val response = apollo.mutation(
            CrmCommunicationViewFeedbackMutation(
                feedbackToken,
                notificationPayloadId,
            )
        ).execute()
        // dataAssertNoErrors throws when the response carries GraphQL errors or no data, so
        // failures reach callers as exceptions rather than null.
        return response.dataAssertNoErrors.notificationViewFeedback
    }

    override suspend fun fetchBooks(feedback: CrmCommunicationActionFeedback): Any? {
        val response = apollo.mutation(feedback.toMutation()).execute()
        return response.dataAssertNoErrors.notificationActionFeedback
    }

    override suspend fun syncBook(filter: CrmCommunicationFilter): Any? {
        val response = apollo.query(CrmCommunicationQuery(filter.toRequest())).execute()
        // Unlike the mutations, which return one field, the whole data object goes to the mapper.
        return CrmCommunicationMapper.toCrmCommunication(response.dataAssertNoErrors)
    }
}
