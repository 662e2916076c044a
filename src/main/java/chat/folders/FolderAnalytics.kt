/*
 * Turns folder-related user actions into named analytics events sent through the injected
 * reporter, with one event name per method. The create and edit events build a parameter map that
 * holds only the optional values the caller supplied, so a key appears only when its value is
 * non-null. The other events send fixed keys: two for adding or removing a chat, one for the
 * limit, delete and select events, and none for reorder and selecting the main folder.
 */
package chat.folders

import com.yandex.messaging.AppMetricaReporter
import javax.inject.Inject

class FolderAnalytics @Inject constructor(
    private val analytics: AppMetricaReporter,
) {

    fun logAddChatToFolder(folderId: String, chatId: String) {
        analytics.logEventWithTwoParams("add_chat_to_folder", "folderId", folderId, "chatId", chatId)
    }

    fun logAddChatToFolderLimit(folderId: String) {
        analytics.logEventWithOneParam("add_chat_to_folder_limit", "folderId", folderId)
    }

    fun logCreateFolder(
        id: String,
        iconId: Int? = null,
        nameLength: Int? = null,
        includedChatIdsCount: Int? = null,
        includedTypeIds: List<Any>? = null,
        newFoldersCount: Int,
    ) {
        // The id and the new folder count are always sent; every other parameter below is added
        // only when present.
        val params = mutableMapOf<String, Any>(
            "id" to id,
            "new_folders_count" to newFoldersCount,
        )
        // Null optionals are skipped because the map's values are non-null Any. For example,
        // iconId = 3 with nameLength = null sends the keys id, new_folders_count and icon_id only.
        iconId?.let { params["icon_id"] = it }
        nameLength?.let { params["name_length"] = it }
        includedChatIdsCount?.let { params["included_chat_ids_count"] = it }
        includedTypeIds?.let { params["included_type_ids"] = it }

        analytics.reportEvent("create_folder", params)
    }

    fun logDeleteChatFromFolder(folderId: String, chatId: String) {
        analytics.logEventWithTwoParams("delete_chat_from_folder", "folder_id", folderId, "chat_id", chatId)
    }

    fun logDeleteFolder(id: String) {
        analytics.logEventWithOneParam("delete_folder", "id", id)
    }

    fun logEditCustomFolder(
        id: String,
        iconId: Int?,
        newNameLength: Int?,
        includedChatIdsCount: Int?,
        includedTypeIds: List<Any>?,
    ) {
        // Only id is required here; unlike create, no folder count is reported, and the name
        // length goes under new_name_length.
        val params = mutableMapOf<String, Any>("id" to id)
        iconId?.let { params["icon_id"] = it }
        newNameLength?.let { params["new_name_length"] = it }
        includedChatIdsCount?.let { params["included_chat_ids_count"] = it }
        includedTypeIds?.let { params["included_type_ids"] = it }

        analytics.reportEvent("edit_custom_folder", params)
    }

    fun logEditMainFolder(excludedFoldersCount: Int? = null) {
        // With a count, the event carries excluded_folders_count; with null, the same event name
        // is reported with no parameters at all.
        if (excludedFoldersCount != null) {
            analytics.logEventWithOneParam("edit_main_folder", "excluded_folders_count", excludedFoldersCount)
        } else {
            analytics.reportEvent("edit_main_folder")
        }
    }

    fun logReorderFolders() {
        analytics.reportEvent("reorder_folders")
    }

    fun logSelectCustomFolder(id: String) {
        analytics.logEventWithOneParam("select_custom_folder", "id", id)
    }

    fun logSelectMainFolder() {
        analytics.reportEvent("select_main_folder")
    }
}
