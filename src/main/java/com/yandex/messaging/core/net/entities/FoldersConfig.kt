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
    }
}
