/*
 * Row holder for an emoji sticker header that shows the cursor's header title in its root view.
 */
package app.ui.stickers;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yandex.messaging.R;
import com.yandex.messaging.internal.storage.stickers.StickerPacksCursor;

import wl.Assertions;

public class EmojiStickerHeaderHolder extends StickerHeaderHolder {
    /**
     * The inflated layout's root must itself be a TextView, or this cast fails when the holder is
     * built.
     */
    private final TextView titleView = (TextView) itemView;

    public EmojiStickerHeaderHolder(Context context, ViewGroup listView) {
        super(context, listView, R.layout.msg_vh_emoji_sticker_header_item);
    }

    @Override
    public void bind(StickerPacksCursor.StickerRowCursor cursor) {
        // Only header rows may be bound here.
        Assertions.assertTrue(cursor.isHeader());
        titleView.setText(cursor.getHeaderTitle());
    }

    @Override
    public void unbind() {
    }
}
