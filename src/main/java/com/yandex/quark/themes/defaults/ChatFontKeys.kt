/*
 * Enumerates the font slots that chat theme defaults are keyed by, from headers and message text
 * to input and button labels.
 */
package com.yandex.quark.themes.defaults

enum class ChatFontKeys {
    Suggest,
    Alice,
    Header1,
    Header2,
    Header3,
    Header4,
    Header5,
    Header6,
    User,
    Input,
    Action,
    Code,
    Date,
    ContextMenuItem,
    TableHeader,
    AliceProButtonText,
    CardSource,
    ChatInputButtonText,
    ChatInputButtonSecondText,
    StopButton
}
