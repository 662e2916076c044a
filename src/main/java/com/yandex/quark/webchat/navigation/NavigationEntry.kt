/*
 * Holds one navigation entry as an immutable value. The id and title are wrapped in separate
 * inline classes so the two strings cannot be swapped.
 */
package com.yandex.quark.webchat.navigation

public data class NavigationEntry(
    public val id: Id,
    public val type: Type,
    public val title: Title,
    public val canNavigateBack: Boolean,
) {

    @JvmInline
    public value class Id(public val value: String)

    @JvmInline
    public value class Title(public val value: String)

    public enum class Type {
        UNKNOWN,
        CHAT,
        CHAT_LIST,
        SKILL,
        CHAT_FOLDER,
    }
}
