package stickers;

import javax.inject.Inject;

/**
 * Per-chat service of the chat component (ChatComponent2.stickerSource()). No caller uses a member of it yet.
 */
public class StickerSource {
    @Inject
    public StickerSource() {
    }
}
