/*
 * Fetches showcase data over GraphQL through an Apollo client and maps the responses into domain
 * showcases using the injected communication factory. Root showcase requests carry only
 * notification filters. Single showcase requests combine a uuid-style selector, a content filter,
 * notification filters and a pagination cursor into one query input. Both paths run the query,
 * require data without errors, then convert it.
 */
package data.remote

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import communication.actions.CommunicationFactory
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import app.crm.CrmCommunicationFilter
import repository.ShowcaseRepository
import app.graphql.input.ShowcaseParamsInput as GraphQLShowcaseParamsInput
import app.graphql.input.NotificationFiltersInput2 as NotificationFiltersInput
import javax.inject.Inject
import app.showcase.toRootShowcase
import app.showcase.toShowcase
import sync.progress2.Cursor2
import app.queries.RootShowcasesQuery
import app.queries.ShowcaseQuery
import showcase.ShowcaseParamsInput
import showcase.ShowcaseUuidParams

class ApolloRepository @Inject constructor(
    private val apollo: ApolloClient,
    private val communicationFactory: CommunicationFactory,
) : ShowcaseRepository {

    /**
     * Splits the selector into three optional inputs: only the matching variant's value is present
     * and the other is absent. The search flag is always present, true only for SearchScreen.
     */
    private fun showcaseParamsInput(params: ShowcaseUuidParams) =
        Triple(
            Optional.presentIfNotNull(if (params is ShowcaseUuidParams.Uuid) params.value else null),
            Optional.presentIfNotNull(if (params is ShowcaseUuidParams.TopicUuid) params.value else null),
            Optional.presentIfNotNull(params is ShowcaseUuidParams.SearchScreen),
        )

    private fun rootShowcaseParams(notificationFilters: List<CrmCommunicationFilter>) =
        RootShowcasesQuery(
            rootShowcaseParamsInput = NotificationFiltersInput(
                notificationFilters = notificationFilters.map(CrmCommunicationFilter::toRequest)
            )
        )

    /**
     * Each notification filter is cast to CrmCommunicationFilter, so any other element type throws
     * ClassCastException. A missing content filter or selection yields an empty list.
     */
    private fun paramsInput(req: ShowcaseParamsInput): GraphQLShowcaseParamsInput {
        val params = showcaseParamsInput(req.showcaseUuidParams)
        return GraphQLShowcaseParamsInput(
            contentFilter = req.contentFilters?.selectedFilter?.queryTypes.orEmpty(),
            isSearch = params.third,
            notificationFilters = req.notificationFilters.map { (it as CrmCommunicationFilter).toRequest() },
            topicUuid = params.second,
            uuid = params.first
        )
    }

    private fun krmShowcasesQueryParams(
        req: ShowcaseParamsInput,
        cursor: String,
    ) = ShowcaseQuery(
        showcaseParamsInput = paramsInput(req),
        showcaseItemsCursor = cursor,
    )

    /**
     * dataAssertNoErrors throws when the response has errors or no data, so failures surface as
     * exceptions rather than empty results.
     */
    override suspend fun getRootShowcase(
        notificationFilters: List<CrmCommunicationFilter>,
    ) =
        apollo
            .query(rootShowcaseParams(notificationFilters))
            .execute()
            .dataAssertNoErrors
            .toRootShowcase(communicationFactory)

    /**
     * The cursor's value selects the page of showcase items, and the selected content filter and
     * consumers go to the mapper with the response.
     */
    override suspend fun getShowcase(
        showcaseParams: ShowcaseParamsInput,
        cursor: Cursor2,
        notificationFilters: List<ShowcaseConsumer>,
    ) =
        apollo
            .query(krmShowcasesQueryParams(showcaseParams, cursor.value))
            .execute()
            .dataAssertNoErrors
            .toShowcase(
                selectedFilter = showcaseParams.contentFilters?.selectedFilter,
                consumers = notificationFilters,
                communicationFactory = communicationFactory,
            )
}
