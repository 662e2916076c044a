/*
 * Feeds a RecyclerView from a single StickerRowCursor in which each row is either a header or a
 * sticker pack. Every method that needs row data first moves that shared cursor to the adapter
 * position and only then reads it. setPacks swaps the cursor and redraws the list. A holder's
 * listener is fixed when the holder is created.
 */
package app.stickers.panel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.stickers.EmojiStickerHeaderHolder;
import app.ui.stickers.StickerEventListener;
import app.ui.stickers.StickerHeaderHolder;

import com.yandex.images.ImageManager;
import com.yandex.messaging.internal.storage.stickers.StickerPacksCursor;
import com.yandex.messaging.internal.view.stickers.EmojiStickerPackHolder;

import dagger.Lazy;

public class EmojiStickerAdapter extends RecyclerView.Adapter<StickerHeaderHolder> {
    private final Context context;
    /**
     * Resolved only when the first pack row holder is created, so a list with only headers never
     * calls get() on it.
     */
    private final Lazy<ImageManager> imageManager;
    /**
     * Copied into each pack holder in onCreateViewHolder, so setting it later does not reach
     * holders that already exist.
     */
    private StickerEventListener listener;
    private StickerPacksCursor.StickerRowCursor packs;

    public EmojiStickerAdapter(Context context, Lazy<ImageManager> lazy) {
        this.context = context;
        this.imageManager = lazy;
    }

    public void setListener(StickerEventListener stickerEventListener) {
        this.listener = stickerEventListener;
    }

    @Override
    public int getItemCount() {
        StickerPacksCursor.StickerRowCursor stickerRowCursor = this.packs;
        // Until setPacks supplies a cursor the list reports zero rows, so the methods below that
        // dereference packs are not called while it is null.
        if (stickerRowCursor == null) {
            return 0;
        }
        return stickerRowCursor.getCount();
    }

    // 0: header row, 1: sticker pack row
    @Override
    public int getItemViewType(int position) {
        // The cursor is shared and other calls leave it at other rows, so it must be moved before
        // isHeader is read.
        this.packs.moveTo(position);
        return this.packs.isHeader() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(StickerHeaderHolder stickerHeaderHolder, int position) {
        // Holders are reused across positions, so the previous row's binding is dropped before the
        // new one is applied.
        stickerHeaderHolder.unbind();
        this.packs.moveTo(position);
        // The holder is given the shared cursor itself, positioned at this row; any later moveTo
        // on the cursor changes what it points at.
        stickerHeaderHolder.bind(this.packs);
    }

    @Override
    public StickerHeaderHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new EmojiStickerHeaderHolder(this.context, viewGroup);
        }
        if (viewType == 1) {
            EmojiStickerPackHolder emojiStickerPackHolder = new EmojiStickerPackHolder(this.context, viewGroup, this.imageManager.get());
            emojiStickerPackHolder.setListener(this.listener);
            return emojiStickerPackHolder;
        }
        // getItemViewType returns only 0 or 1, so reaching this line means a view type from
        // outside this adapter.
        throw new IllegalStateException("Unknown type " + viewType);
    }

    @Override
    public void onViewRecycled(StickerHeaderHolder stickerHeaderHolder) {
        // Releases the holder's binding as soon as RecyclerView recycles it, not only at the next
        // bind.
        stickerHeaderHolder.unbind();
    }

    public void setPacks(StickerPacksCursor.StickerRowCursor stickerRowCursor) {
        this.packs = stickerRowCursor;
        // Rebinds every visible row from the new cursor; passing null empties the list through
        // getItemCount.
        notifyDataSetChanged();
    }
}
