package com.yandex.plus.home.webview.bridge.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Messages sent from the native side to the web view over the bridge.
 */
@Serializable
internal sealed interface OutMessage {

    /**
     * Every message carries trackId; the data classes default it to null so callers may omit it.
     */
    val trackId: String?

    @Serializable
    @SerialName("OPEN_NATIVE_SHARING")
    data class OpenNativeSharing(
        override val trackId: String? = null,
        val title: String? = null,
        val text: String,
        val mimeType: String
    ) : OutMessage

    /**
     * The SerialName value is the type discriminator sent over the bridge and must match what the
     * web side expects.
     */
    @Serializable
    @SerialName("NEED_AUTHORIZATION")
    data class NeedAuthorization(
        override val trackId: String? = null,
        val reason: Reason,
        val callbackUrl: String
    ) : OutMessage {
        /**
         * Constant names are serialized as-is, so renaming AUTHORIZATION_ACTION or EXPIRED changes
         * what the web view receives.
         */
        @Serializable
        enum class Reason {
            AUTHORIZATION_ACTION,
            EXPIRED
        }
    }

    /**
     * id and type are private, so they only reach the web view through serialization, not through
     * Kotlin accessors.
     */
    @Serializable
    @SerialName("MINI_STORY_IS_SHOWN")
    data class MiniStoryIsShownEvent(
        override val trackId: String? = null,
        private val id: String,
        private val type: MiniStoryNavigationType? = null
    ) : OutMessage {
        @Serializable
        enum class MiniStoryNavigationType {
            NEXT, PREV
        }
    }

    companion object {

        fun fromMiniStoryNavigationType(
            type: MiniStoryAction.Navigation.NavigationType,
            trackId: String?,
            id: String
        ) = MiniStoryIsShownEvent(
            trackId = trackId,
            id = id,
            type = when (type) {
                // The when lists every NavigationType constant with no else branch, so adding a
                // constant there stops this from compiling until it is mapped here.
                MiniStoryAction.Navigation.NavigationType.PREV -> MiniStoryIsShownEvent.MiniStoryNavigationType.PREV
                MiniStoryAction.Navigation.NavigationType.NEXT -> MiniStoryIsShownEvent.MiniStoryNavigationType.NEXT
            }
        )

        fun fromAuthorizationReason(
            reason: MiniStoryAction.NeedAuthorization.Reason,
            callbackUrl: String,
            trackId: String?
        ) = NeedAuthorization(
            trackId = trackId,
            reason = when (reason) {
                MiniStoryAction.NeedAuthorization.Reason.EXPIRED -> NeedAuthorization.Reason.EXPIRED
                MiniStoryAction.NeedAuthorization.Reason.AUTHORIZATION_ACTION -> NeedAuthorization.Reason.AUTHORIZATION_ACTION
            },
            callbackUrl = callbackUrl
        )
    }
}
