package com.yandex.messaging.input

/**
 * Which input panel the chat screen shows; written from its callers (InputStateController, ChatInputController,
 * ChatTimelineFabController), with the states they name.
 */
enum class InputState {
    EMPTY,
    WRITING_WITHOUT_AUTH,
    WRITING_WITH_AUTH,
    CHANNEL,
    EDIT,
    JOIN,
    AUTHORIZATION,
    AUTHORIZATION_WITHOUT_PHONE,
    UNBLOCKING,
    SEARCH_NAVIGATION,
}
