/*
 * Lists three named writing phases of the input, as bare constants.
 */
package com.yandex.messaging.input.bricks.writing

enum class InputWritingPhase {
    Empty,
    ReadyToSend,
    SendingMessagesSettingsPanelState
}
