/*
 * Converts folder data between the CustomFolder model, the network FoldersBucket types and the
 * database entities. A model becomes bucket folder data, and bucket folder data becomes a
 * FolderEntity plus its filter cross-references. A main-folder config becomes a MainFolderEntity.
 * The organization ID and sort order come from the caller, because the bucket folder data is not
 * read for them here.
 */
package app.folders2

import app.folders4.CustomFolder
import com.yandex.messaging.core.db.folders.FolderEntity
import com.yandex.messaging.core.db.folders.FolderFilterCrossRefEntity
import com.yandex.messaging.core.db.folders.FolderWithFilters
import com.yandex.messaging.core.db.folders.MainFolderEntity
import com.yandex.messaging.core.net.entities.FoldersBucket

internal fun CustomFolder.toFolderData(): FoldersBucket.FolderData {
    return FoldersBucket.FolderData().apply {
        id = folderId
        name = this@toFolderData.name
        icon = FoldersBucket.FolderIcon().apply {
            value = 0
        }
        // The model's collections are copied into lists for the bucket.
        includedChatIds = this@toFolderData.includedChatIds.toList()
        excludedChatIds = this@toFolderData.excludedChatIds.toList()
        includedFilterIds = this@toFolderData.includedFilterIds.toList()
        excludedFilterIds = this@toFolderData.excludedFilterIds.toList()
    }
}

/**
 * A missing icon becomes 0, and missing chat ID lists become empty sets, so repeated chat IDs
 * collapse into one.
 */
internal fun FoldersBucket.FolderData.toFolderEntity(
    organizationId: Long,
    sortOrder: Int
): FolderWithFilters {
    val icon = icon?.value ?: 0
    val includedChatIdsSet = includedChatIds?.toSet() ?: emptySet()
    val excludedChatIdsSet = excludedChatIds?.toSet() ?: emptySet()

    val folder = FolderEntity(
        id = id,
        name = name,
        organizationId = organizationId,
        sortOrder = sortOrder,
        folderIcon = icon,
        includedChatIds = includedChatIdsSet,
        excludedChatIds = excludedChatIdsSet
    )

    // Creates one cross-reference per filter ID, with inclusive set to true for included filters
    // and false for excluded ones. For example, included [f1] and excluded [f2] give (f1, true)
    // and (f2, false).
    val filterRefs = buildSet {
        includedFilterIds.orEmpty().forEach { filterId ->
            add(
                FolderFilterCrossRefEntity(
                    folderId = id,
                    organizationId = organizationId,
                    filterId = filterId,
                    inclusive = true
                )
            )
        }
        excludedFilterIds.orEmpty().forEach { filterId ->
            add(
                FolderFilterCrossRefEntity(
                    folderId = id,
                    organizationId = organizationId,
                    filterId = filterId,
                    inclusive = false
                )
            )
        }
    }

    return FolderWithFilters(folder, filterRefs)
}

internal fun FoldersBucket.MainFolderConfig.toMainFolderEntity(organizationId: Long): MainFolderEntity {
    // A null list becomes an empty set, which also removes duplicate IDs.
    val excludedFolderIdsSet = excludedFolderIds?.toSet() ?: emptySet()

    return MainFolderEntity(
        organizationId = organizationId,
        excludedFolderIds = excludedFolderIdsSet
    )
}
