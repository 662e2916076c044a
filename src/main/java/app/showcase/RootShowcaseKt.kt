/*
 * Converts the root showcases query result into a RootShowcase. The optional notification and each
 * top-level child are mapped independently of each other.
 */
package app.showcase

import app.crm.model.CrmCommunicationMapper
import app.queries.RootShowcasesQuery
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoBannerV2Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import communication.actions.CommunicationFactory

internal fun RootShowcasesQuery.Data.toRootShowcase(
    communicationFactory: CommunicationFactory,
): RootShowcase {
    val rootShowcase = rootShowcases

    // The notification is null in three cases: it is absent, creation throws (the failure is
    // logged), or the created communication is not a PromoBannerV2Communication (this last case is
    // not logged).
    val notification = rootShowcase.notification?.notificationFragment
        ?.let { CrmCommunicationMapper.toContent(it) }
        ?.let { runCatching {
            communicationFactory.create(
                consumer = ShowcaseConsumer.PositionRoot,
                rawCommunicationContent = it
            ) as? PromoBannerV2Communication
        }
            .onFailure { Logger.e("RootShowcase", it){ "RootShowcasesQuery.Data.toDomain():" } }
            .getOrNull()
        }

    // Top-level children get no selected filter, and their own children and parents are also built
    // with a null filter and an empty item page.
    val children = rootShowcase.children.map { children ->
        createShowcase(
            name = children.fragmentShowcase.name,
            uuid = children.fragmentShowcase.uuid,
            availableFilters = children.fragmentShowcase.availableFilters,
            selectedFilter = null,
            children = children.childrenFragmentShowcase.toShowcasesFromDto(null),
            parents = children.parentsFragmentShowcase.toShowcasesFromCollection(null),
        )
    }

    return RootShowcase(
        children = children,
        notification = notification,
    )
}
