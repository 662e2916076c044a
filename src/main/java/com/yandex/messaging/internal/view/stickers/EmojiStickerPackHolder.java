package com.yandex.messaging.internal.view.stickers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.stickers.StickerEventListener;
import app.ui.stickers.StickerHeaderHolder;

import com.yandex.images.ImageManager;
import com.yandex.images.utils.ScaleMode;
import com.yandex.messaging.R;
import com.yandex.messaging.internal.images.MessengerImageUriHandler;
import com.yandex.messaging.internal.storage.stickers.StickerPacksCursor;

/**
 * One sticker cell of the sticker panel's grid (the non-header rows of the panel's row cursor: its pack id, sticker
 * id and emoji text). A tap tells the listener the pack and the sticker; the view carries the sticker's id and text
 * as tags, so the panel's long-press preview shows it. Written from its caller EmojiStickerAdapter.
 */
public class EmojiStickerPackHolder extends StickerHeaderHolder {
    private final ImageManager imageManager;
    private final ImageView imageView;
    private StickerEventListener listener;
    private String packId;
    private String stickerId;

    public EmojiStickerPackHolder(Context context, ViewGroup parent, ImageManager imageManager) {
        super(context, parent, R.layout.msg_vh_emoji_sticker_item);
        this.imageManager = imageManager;
        this.imageView = (ImageView) itemView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StickerEventListener current = listener;
                if (current != null && packId != null && stickerId != null) {
                    current.onEvent(packId, stickerId);
                }
            }
        });
    }

    public void setListener(StickerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(StickerPacksCursor.StickerRowCursor cursor) {
        packId = cursor.getCoverId();
        stickerId = cursor.getItemTitle();
        String text = cursor.getItemDescription();
        StickerPreviewer.Companion.setStickerTags(imageView, stickerId, text == null ? "" : text);
        imageManager.load(MessengerImageUriHandler.createUri(stickerId))
                .scaleMode(ScaleMode.FIT_CENTER)
                .getUriForView(imageView);
    }

    @Override
    public void unbind() {
        imageManager.cancelFor(imageView);
        imageView.setImageDrawable(null);
        packId = null;
        stickerId = null;
    }
}
