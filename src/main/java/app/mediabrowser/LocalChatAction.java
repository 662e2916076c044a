package app.mediabrowser;

import chat.mediahistory.ChatAction;

/**
 * Adds no members; it only narrows ChatAction to a local type.
 */
public interface LocalChatAction extends ChatAction {
}
