package stickers;

import javax.inject.Inject;

/**
 * Per-chat service of the chat component (ChatComponent2.emojiCatalog()). No caller uses a member of it yet.
 */
public class EmojiCatalog {
    @Inject
    public EmojiCatalog() {
    }
}
