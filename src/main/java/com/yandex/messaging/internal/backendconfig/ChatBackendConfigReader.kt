package com.yandex.messaging.internal.backendconfig

/**
 * The backend settings of one chat (ChatComponent.getBackendConfig(), ChatComponent2.backendConfig()), as the
 * timeline's message menu reads them.
 */
interface ChatBackendConfigReader {
    val isReactionsEnabled: Boolean

    val isTitleEnabled: Boolean

    val isFavoritesEnabled: Boolean

    /** True when the backend gives this chat no invite link (ObserveInviteLinkUseCase then emits null). */
    val isInviteUnavailable: Boolean
}
