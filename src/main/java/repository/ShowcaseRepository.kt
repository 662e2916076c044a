package repository

import app.crm.CrmCommunicationFilter
import app.showcase.RootShowcase
import app.showcase.Showcase
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import showcase.ShowcaseParamsInput
import sync.progress2.Cursor2

/**
 * The showcases as the GraphQL API serves them: the root showcase (its child showcases and the
 * banner that the CRM filters select) and one page of a showcase from a cursor.
 */
interface ShowcaseRepository {

    suspend fun getRootShowcase(filters: List<CrmCommunicationFilter>): RootShowcase

    suspend fun getShowcase(params: ShowcaseParamsInput, cursor: Cursor2, consumers: List<ShowcaseConsumer>): Showcase
}
