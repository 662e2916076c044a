package app.mediabrowser

import chat.mediahistory.Keyed

/**
 * Adds no members; it only narrows ChatAction to a local type.
 */
interface LocalChatAction : Keyed
