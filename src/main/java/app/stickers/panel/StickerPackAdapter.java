/*
 * Feeds a RecyclerView of sticker pack icons from a StickerPackCursor. Each item view is inflated
 * from a layout and wrapped in a StickerPackViewHolder, which positions the cursor itself when
 * bound. Before each bind and on recycle, the holder's pending image loads are cancelled.
 */
package app.stickers.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.images.ImageManager;
import com.yandex.messaging.R;
import com.yandex.messaging.internal.storage.stickers.StickerPacksCursor;

public class StickerPackAdapter extends RecyclerView.Adapter<StickerPackViewHolder> {
    private final Context context;
    /**
     * Held directly rather than lazily, so the ImageManager must already be available when this
     * adapter is constructed.
     */
    private final ImageManager imageManager;
    private StickerClickListener listener;
    private StickerPacksCursor.StickerPackCursor packs;

    public StickerPackAdapter(Context context, ImageManager imageManager) {
        this.context = context;
        this.imageManager = imageManager;
    }

    public void setListener(StickerClickListener stickerClickListener) {
        this.listener = stickerClickListener;
    }

    @Override
    public int getItemCount() {
        StickerPacksCursor.StickerPackCursor stickerPackCursor = this.packs;
        // A null cursor gives an empty list, so bind is never called with packs still null.
        if (stickerPackCursor == null) {
            return 0;
        }
        return stickerPackCursor.getCount();
    }

    @Override
    public void onBindViewHolder(StickerPackViewHolder stickerPackViewHolder, int position) {
        // Cancels any image load still running for the item this holder showed before, so that
        // load cannot finish on top of the new item.
        stickerPackViewHolder.recycle();
        stickerPackViewHolder.bind(this.packs, position);
    }

    @Override
    public StickerPackViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the holder casts
        // this root view to ImageView, so the layout's root must be an ImageView.
        StickerPackViewHolder stickerPackViewHolder = new StickerPackViewHolder(LayoutInflater.from(this.context).inflate(R.layout.msg_vh_emoji_sticker_pack_item, viewGroup, false), this.imageManager);
        // The listener is copied only at creation; holders made before setListener keep a null
        // listener and ignore clicks.
        stickerPackViewHolder.setListener(this.listener);
        return stickerPackViewHolder;
    }

    @Override
    public void onViewRecycled(StickerPackViewHolder stickerPackViewHolder) {
        stickerPackViewHolder.recycle();
    }

    public void setPacks(StickerPacksCursor.StickerPackCursor stickerPackCursor) {
        this.packs = stickerPackCursor;
        // Rebinds all visible items from the new cursor; a null cursor leaves zero items.
        notifyDataSetChanged();
    }
}
