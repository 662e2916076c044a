package com.yandex.messaging.core.net.entities

/**
 * The server's configuration of chat folders; JSON names are the field names.
 */
class FoldersConfig {

    /** A chat filter a folder can include or exclude: chat types and namespaces it matches. */
    class Filter {
        @JvmField var name: String = ""
        @JvmField var i18nKey: String = ""
        @JvmField var chatTypeIds: List<String> = emptyList()
        @JvmField var namespaces: List<String> = emptyList()
        /** The filter's logo file id (made a messenger image uri for display). */
        @JvmField var avatarUrl: String? = null
    }

    /** The filters by id, and the order in which the folder editor offers them. */
    @JvmField var filters: Map<String, Filter> = emptyMap()
    @JvmField var filtersList: List<String> = emptyList()

    /**
     * The server's limits. Until the config says otherwise: 100 chats in a folder (the add action's
     * own example) and 10 custom folders in an organization (the folder editor's default).
     */
    @JvmField var maxChatsPerFolder: Int = 100
    @JvmField var maxFoldersPerOrg: Int = 10
}
