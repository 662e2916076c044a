/*
 * Maps stored folder and filter entities, along with filters from the server config, to domain
 * models. Config filters are keyed by their map key, which becomes the stored filter ID. Stored
 * filters become matcher models whose chat types are decoded from numeric IDs.
 */
package app.folders2

import app.folders4.ChatType
import app.folders4.CustomFolder
import app.folders4.FenlaViaFilter
import com.yandex.messaging.core.db.folders.FilterEntity
import com.yandex.messaging.core.db.folders.FolderEntity
import com.yandex.messaging.core.db.folders.FolderFilterCrossRefEntity
import com.yandex.messaging.core.db.folders.FolderWithFilters
import com.yandex.messaging.core.net.entities.FoldersConfig

internal fun FolderWithFilters.toFolderModel(): CustomFolder = with (folder) {
    CustomFolder(
        folderId = id,
        organizationId = organizationId,
        name = name,
        sortOrder = sortOrder,
        includedChatIds = includedChatIds,
        excludedChatIds = excludedChatIds,
        includedFilterIds = includedFilterIds,
        excludedFilterIds = excludedFilterIds,
    )
}

internal fun FoldersConfig.Filter.toChatFilter(filterId: String): FilterEntity = FilterEntity(
    filterId = filterId,
    chatTypesIds = this.chatTypeIds.toSet(),
    namespaces = this.namespaces.toSet()
)

/**
 * Each map key becomes the filterId of its entity, and the output keeps the map's iteration order.
 */
internal fun Map<String, FoldersConfig.Filter>.toChatFilters(): List<FilterEntity> = map { (filterId, filter) ->
    filter.toChatFilter(filterId)
}

internal fun FilterEntity.toFilterModel(): FenlaViaFilter = FenlaViaFilter(
    filterId = filterId,
    allowedChatTypes = chatTypesIds.map { ChatType.fromValue(it.toInt()) }.toSet(),
    allowedNamespaces = namespaces
)

/**
 * Pairs each folder with its cross-references as a set, so a repeated reference is kept only once.
 */
internal fun Map<FolderEntity, List<FolderFilterCrossRefEntity>>.toFolderWithFilters(): List<FolderWithFilters> =
    map { (folder, filterRefs) ->
        FolderWithFilters(folder, filterRefs.toSet())
    }
