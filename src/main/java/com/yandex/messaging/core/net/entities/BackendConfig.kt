package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The messenger server's feature configuration. The nested configs' JSON names are those of their
 * adapters next to this file; the top-level names are the property names. [default] is the
 * configuration in force before the server sends one: no hidden namespaces and every feature
 * unrestricted. [reactionsConfig] is the raw reactions section the chat's reactions chooser reads
 * (reactions.ReactionsProvider); empty by default.
 */
class BackendConfig(
    @JvmField val hiddenNamespaces: List<Int> = emptyList(),
    @JvmField val noPhoneNamespaces: List<Int> = emptyList(),
    @JvmField val threadsConfig: ThreadsConfig = ThreadsConfig(),
    @JvmField val translationsConfig: TranslationsConfig = TranslationsConfig(),
    @JvmField val docViewer: DocViewerConfig = DocViewerConfig(),
    @JvmField val videoPlayer: VideoPlayerConfig = VideoPlayerConfig(),
    @JvmField val filePreviews: FilePreviewsConfig = FilePreviewsConfig(),
    @JvmField val reactionsEnabled: Boolean = true,
    @JvmField val reactionsConfig: Map<String, Any> = emptyMap(),
) {

    /** The chat folders' filters and limits (the folder screens and actions read them). */
    @JvmField var folders: FoldersConfig = FoldersConfig()

    /**
     * Where a feature may be used. A null [namespaces] (or a null list in it) limits nothing.
     */
    class Restrictions(
        @JvmField val namespaces: NamespacesDescriptor? = null,
    ) {
        /** The channel and group-chat namespaces a feature is allowed in. */
        @JsonClass(generateAdapter = true)
        class NamespacesDescriptor(
            @Json(name = "channelsNS") @JvmField val channelNamespaces: List<Int>? = null,
            @Json(name = "groupsNS") @JvmField val groupsNamespaces: List<Int>? = null,
        )
    }

    @JsonClass(generateAdapter = true)
    class SourceExtensions(
        @JvmField val extensions: Set<String> = emptySet(),
    )

    @JsonClass(generateAdapter = true)
    class ThreadsConfig(
        @JvmField val restrictions: Restrictions = Restrictions(),
    )

    @JsonClass(generateAdapter = true)
    class TranslationsConfig(
        @JvmField val restrictions: Restrictions = Restrictions(),
    )

    @JsonClass(generateAdapter = true)
    class StarredMessagesConfig(
        @JvmField val restrictions: Restrictions = Restrictions(),
    )

    @JsonClass(generateAdapter = true)
    class PollMessagesConfig(
        @JvmField val restrictions: Restrictions = Restrictions(),
    )

    @JsonClass(generateAdapter = true)
    class PublicReactionsConfig(
        @JvmField val restrictions: Restrictions = Restrictions(),
    )

    @JsonClass(generateAdapter = true)
    class MeetingsConfig(
        @JvmField val restrictions: Restrictions = Restrictions(),
        @Json(name = "max_participants_count") @JvmField val maxParticipantsCount: Int = 0,
    )

    @JsonClass(generateAdapter = true)
    class VoiceMessagesConfig(
        @Json(name = "max_duration_s") @JvmField val maxDuration: Int = 0,
        @JvmField val restrictions: Restrictions = Restrictions(),
    )

    /** File types (by extension) the document viewer opens, keyed by the source type in decimal. */
    class DocViewerConfig(
        @JvmField val supportedFilesBySource: Map<String, SourceExtensions> = emptyMap(),
        @JvmField val restrictions: Restrictions = Restrictions(),
    )

    @JsonClass(generateAdapter = true)
    class VideoPlayerConfig(
        @Json(name = "supported_files_by_source")
        @JvmField val supportedFilesBySource: Map<String, SourceExtensions> = emptyMap(),
        @JvmField val restrictions: Restrictions = Restrictions(),
    )

    @JsonClass(generateAdapter = true)
    class FilePreviewsConfig(
        @Json(name = "supported_files_by_source")
        @JvmField val supportedFilesBySource: Map<String, SourceExtensions> = emptyMap(),
        @JvmField val restrictions: Restrictions = Restrictions(),
    )

    companion object {
        @JvmStatic
        fun default(): BackendConfig = BackendConfig()
    }
}
