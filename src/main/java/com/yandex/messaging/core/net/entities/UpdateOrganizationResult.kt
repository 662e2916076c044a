package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo

/**
 * The outcome of update_chat_organizations: the moved chat, one of the two business errors the
 * server names by code (422), or a network failure. Written from its callers
 * (UpdateChatOrganizations, ChatOrganizationsRepository and the screens that show the outcome).
 */
sealed class UpdateOrganizationResult {

    /** The chat was moved; [chat] is the chat as it now stands. */
    @JsonClass(generateAdapter = true)
    class Success(
        @Json(name = "chat") val chat: ChatData,
    ) : UpdateOrganizationResult()

    /** A business error the server answered with. */
    abstract class BaseError : UpdateOrganizationResult()

    /** "user_not_in_organization": these members are not in the organization. */
    class UserError(
        @Json(name = "users") val users: List<ReducedUserInfo> = emptyList(),
    ) : BaseError()

    /** "main_organization_mismatch": the chat can't be moved to that organization. */
    class OrganizationMismatchError : BaseError()

    /** The request failed before the server answered. */
    class NetworkError(val throwable: Throwable?) : UpdateOrganizationResult()
}
