/*
 * Immutable set of switches that decides which chat-screen controls and timeline behaviours are
 * on. As a data class it gets value equality and copy() for deriving variants.
 */
package com.yandex.messaging.internal.view.timeline

/**
 * Every parameter has a default, so callers pass only what differs. Fading edge and the mark-read
 * button are off by default, and translatorConfig defaults to null.
 */
data class ChatViewConfig(
    private val showSkillStore: Boolean = true,
    val showToolbar: Boolean = true,
    val forwardsEnabled: Boolean = true,
    val showEmojiButton: Boolean = true,
    val showInput: Boolean = true,
    val showScrollToBottomFab: Boolean = true,
    val messageClickEnabled: Boolean = true,
    val messageLongClickEnabled: Boolean = true,
    val messageSwipeEnabled: Boolean = true,
    val showAttachmentButton: Boolean = true,
    val fadingEdgeEnabled: Boolean = false,
    val fadingEdgeLength: Int = 0,
    val allowMakeStarredMessages: Boolean = true,
    val allowSilentMessages: Boolean = true,
    val showCopyLinkToMessageMenu: Boolean = true,
    val translatorConfig: TranslatorConfig? = null,
    val showMarkReadButton: Boolean = false,
    val showMetadataPanel: Boolean = true
)
