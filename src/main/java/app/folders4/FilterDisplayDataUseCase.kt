/*
 * Maps a set of folder filter ids to display sources (id, localized name, logo uri) using the
 * backend config stream, and recomputes the whole list on each config emission.
 */
package app.folders4

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class FilterDisplayDataUseCase @Inject constructor(
    private val backendConfigBridge: BackendConfigBridge,
    private val filterLocalizationHelper: FilterNameProvider,
    dispatchers: CoroutineDispatchers
) : ListenableFlow<Set<String>, List<FolderFilterSource>>(dispatchers.io) {

    override fun createFlow(params: Set<String>) = observeFilters(params)

    protected fun observeFilters(filterIds: Set<String>): Flow<List<FolderFilterSource>> {
        return backendConfigBridge.configFlow.map { config ->
            filterIds.mapNotNull { filterId ->
                val filter = config.folders.filters[filterId]
                if (filter != null) {
                    // The name comes from FilterNameProvider using the whole filter entry, and the
                    // logo is built from the filter's avatarUrl.
                    FolderFilterSource(
                        id = filterId,
                        name = filterLocalizationHelper.getLocalizedFilterName(filter),
                        logo = MessengerImageUriHandler.createUri(filter.avatarUrl)
                    )
                } else null
            }
        }
    }
}
