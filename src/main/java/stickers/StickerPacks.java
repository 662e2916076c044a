package stickers;

import android.os.Bundle;

import subscriptions.Subscription2;

/**
 * The chat's sticker packs (ChatComponent2.stickerPacks()): handed a chat bundle by ChatBundleAction, and kept
 * subscribed by ChatTimelineController while the chat's reader is observed.
 */
public interface StickerPacks {
    void handle(Bundle bundle);

    Subscription2 subscribe();
}
