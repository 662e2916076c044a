package com.yandex.messaging.sdk

/**
 * Which invite links Messenger handles.
 */
public enum class MessengerInviteLinkHandleFlag {
    /** Links of the environment Messenger currently runs in. */
    HANDLE_CURRENT_ENVIRONMENT,
}
