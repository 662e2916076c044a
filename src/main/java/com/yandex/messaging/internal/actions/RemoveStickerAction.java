/*
 * User-level action that drops one id from the sticker pack list. It hands the shorter list, with
 * the version it was read at, to StickerPacksSync.
 */
package com.yandex.messaging.internal.actions;

import androidx.annotation.Nullable;

import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.stickers.StickerPacksSync;

import java.util.Arrays;

public class RemoveStickerAction extends UserComponentAction {

    @Nullable
    StickerPacksSync stickers;
    private final String stickerId;

    public RemoveStickerAction(String stickerId) {
        this.stickerId = stickerId;
    }

    @Override
    public void cancel() {
        super.cancel();
        final StickerPacksSync stickers = this.stickers;
        if (stickers != null) {
            stickers.cancel();
        }
    }

    @Override
    protected void execute(AuthorizedComponent component) {
        stickers = component.getStickerPacksSync();
        long version = stickers.getPacksVersion();
        String[] ids = stickers.getPackIds();
        int index = Arrays.asList(ids).indexOf(stickerId);
        // An id that is not in the list, or an empty list, completes with no update; with
        // duplicates only the first occurrence is removed.
        if (index == -1) {
            complete();
            return;
        }
        // Copy every id except the one at the removed index
        String[] newIds = new String[ids.length - 1];
        for (int i = 0; i < newIds.length; i++) {
            // j skips the removed slot: for ids [a, b, c] and index 1, i=0 copies a and i=1 copies
            // ids[2]=c, giving [a, c].
            int j = i < index ? 0 : 1;
            newIds[i] = ids[i + j];
        }
        stickers.subscribe(version, newIds);
        complete();
    }
}
