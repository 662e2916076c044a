/*
 * Action that subscribes the user to one more sticker pack by appending its id to the current pack
 * list. It sends the new list together with the pack version read before the change.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.stickers.StickerPacksSync;

public class StickerPackAddAction extends UserComponentAction {
    private final String packId;
    StickerPacksSync stickers;

    public StickerPackAddAction(String packId) {
        this.packId = packId;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (stickers != null) {
            stickers.cancel();
        }
    }

    @Override
    protected void execute(AuthorizedComponent authorizedComponent) {
        stickers = authorizedComponent.getStickerPacksSync();
        final long versionBeforeChanges = stickers.getPacksVersion();
        final String[] packIds = stickers.getPackIds();

        // One extra slot holds the new id; for example, current ["a","b"] plus "c" gives
        // ["a","b","c"]. If the id is already in the list, the loop completes the action and
        // returns without subscribing.
        final String[] newArray = new String[packIds.length + 1];
        for (int i = 0; i < packIds.length; ++i) {
            if (packId.equals(packIds[i])) {
                // We're already subscribed
                complete();
                return;
            }
            newArray[i] = packIds[i];
        }
        newArray[newArray.length - 1] = packId;
        stickers.subscribe(versionBeforeChanges, newArray);
        complete();
    }
}
