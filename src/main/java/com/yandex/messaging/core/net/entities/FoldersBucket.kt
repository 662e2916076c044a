package com.yandex.messaging.core.net.entities

/**
 * The "folders" bucket: the user's chat folders.
 */
class FoldersBucket(
    @JvmField var version: Long = 0,
) : Bucket() {
    /** The folders of each organization, by organization id. */
    @JvmField var orgFolders: Map<Long, OrganizationFoldersData> = emptyMap()

    class OrganizationFoldersData {
        @JvmField var mainFolder: MainFolderConfig = MainFolderConfig()
        @JvmField var customFolders: List<FolderData>? = null
    }

    /** The main folder: the custom folders whose chats it leaves out. */
    class MainFolderConfig {
        @JvmField var excludedFolderIds: List<String>? = null
    }

    class FolderData {
        @JvmField var id: String = ""
        @JvmField var name: String = ""
        @JvmField var icon: FolderIcon? = null
        @JvmField var includedChatIds: List<String>? = null
        @JvmField var excludedChatIds: List<String>? = null
        @JvmField var includedFilterIds: List<String>? = null
        @JvmField var excludedFilterIds: List<String>? = null
    }

    class FolderIcon {
        @JvmField var value: Int = 0
    }
}
