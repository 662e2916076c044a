/*
 * Turns the backend config's folder filter settings into an ordered list of filter sources, each
 * with an id, a localized name and a logo. A new list is emitted each time the config flow emits.
 * Filter ids come from the config's ordered key list, and each id is paired with its entry in the
 * filters map. The meetings filter is then dropped in a limited environment. The work runs on the
 * IO dispatcher handed to ListenableFlow.
 */
package app.folders4

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.images.MessengerImageUriHandler
import com.yandex.messaging.ChatUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FilterFoldersFlow @Inject constructor(
    private val backendConfigBridge: BackendConfigBridge,
    private val filterLocalizationHelper: FilterNameProvider,
    private val environment: MessengerEnvironment,
    dispatchers: CoroutineDispatchers
) : ListenableFlow<Unit, List<FolderFilterSource>>(dispatchers.ioDispatcher()) {

    override fun createFlow(params: Unit): Flow<List<FolderFilterSource>> {
        return backendConfigBridge.configFlow.map {
            // The order follows filtersList, and keys with no entry in filters are dropped. For
            // example, keys [a, b] with only a mapped yield just a, and a repeated key yields a
            // repeated source.
            it.folders.filtersList
                .mapNotNull { key ->
                    it.folders.filters[key]?.let { filter ->
                        key to filter
                    }
                }
                .filterNot { (id) ->
                    // The veltevan (meetings) filter is left out where meetings are not allowed
                    id == "veltevan" && ChatUtils.isLimitedEnvironment(environment)
                }
                .map { (key, filter) ->
                    FolderFilterSource(
                        id = key,
                        name = filterLocalizationHelper.getLocalizedFilterName(filter),
                        logo = MessengerImageUriHandler.createUri(filter.avatarUrl),
                    )
                }
        }
    }
}
