package app.showcase.domain

import app.showcase.Showcase
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import repository.ShowcaseRepository
import showcase.ShowcaseParamsInput
import showcase.ShowcaseUuidParams
import sync.progress2.Cursor2
import javax.inject.Inject

/**
 * The search screen's showcase: its first page, with no content filters, read from the showcase
 * repository the way the showcase page reads its own.
 */
class GetShowcaseUsecase @Inject constructor(
    private val showcaseRepository: ShowcaseRepository,
) {

    suspend fun getShowcase(): Showcase =
        showcaseRepository.getShowcase(
            params = ShowcaseParamsInput(null, emptyList(), ShowcaseUuidParams.SearchScreen),
            cursor = Cursor2.Start,
            consumers = ShowcaseConsumer.entries,
        )
}
