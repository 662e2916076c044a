/*
 * Shows one sticker pack icon and reports taps and long presses to a StickerClickListener. bind
 * moves the cursor to a position and visits that entry: a local pack shows a drawable resource,
 * and a remote pack with a cover starts an ImageManager load that falls back to a stub drawable on
 * error. The position and pack id saved by bind are what the click handlers later report. recycle
 * cancels both the ImageManager's work for the view and the last request builder, and the adapter
 * calls it before each bind.
 */
package app.stickers.panel;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.images.ImageError;
import com.yandex.images.ImageLoadCallback;
import com.yandex.images.ImageManager;
import com.yandex.images.ImageRequestBuilder;
import com.yandex.images.utils.ScaleMode;
import com.yandex.messaging.R;
import com.yandex.messaging.core.net.entities.StickerPacksData;
import com.yandex.messaging.internal.images.MessengerImageUriHandler;
import com.yandex.messaging.internal.storage.stickers.StickerPackVisitor;
import com.yandex.messaging.internal.storage.stickers.StickerPacksCursor;
import com.yandex.messaging.internal.storage.stickers.RecentPackData;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Objects;

class StickerPackViewHolder extends RecyclerView.ViewHolder {
    private final ImageManager imageManager;
    /**
     * The last request built for a remote cover; null before any remote bind and after recycle.
     */
    private ImageRequestBuilder imageRequest;
    private final ImageView imageView;
    private StickerClickListener listener;
    /**
     * Set only after the visitor returns, so inside visitRemotePack it still holds the id from the
     * previous bind.
     */
    private String packId;
    /**
     * Saved by bind so that a tap reports the position this view currently shows.
     */
    private int position;
    private final Drawable placeholder;
    private final int stripHeight;

    StickerPackViewHolder(View view, ImageManager imageManager) {
        super(view);
        // The item view must be an ImageView; any other view type throws ClassCastException here.
        this.imageView = (ImageView) view;
        this.imageManager = imageManager;
        this.stripHeight = view.getResources().getDimensionPixelSize(R.dimen.emoji_strip_height);
        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // Reads position when the tap happens rather than when the listener is set up, so
                // each tap reflects the most recent bind.
                StickerPackViewHolder.this.dispatchClick(StickerPackViewHolder.this.position);
            }
        });
        this.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View clickedView) {
                // Passes the long press on and returns whether it was handled; returning false
                // tells Android the long click was not consumed.
                return StickerPackViewHolder.this.dispatchLongClick();
            }
        });
        // Loaded once per holder and reused for every failed load; requireNonNull makes
        // construction fail at once if the resource cannot be resolved.
        this.placeholder = Objects.requireNonNull(AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.msg_ic_stickers_stub));
    }

    private void dispatchClick(int position) {
        StickerClickListener stickerClickListener = this.listener;
        if (stickerClickListener == null) {
            return;
        }
        stickerClickListener.onItemClick(position);
    }

    /**
     * Returns true only when a listener received the pack id, which marks the long click as
     * consumed.
     */
    private boolean dispatchLongClick() {
        StickerClickListener stickerClickListener = this.listener;
        if (stickerClickListener == null) {
            return false;
        }
        stickerClickListener.onItemLongClick(this.packId);
        return true;
    }

    public void bind(StickerPacksCursor.StickerPackCursor stickerPackCursor, int position) {
        this.position = position;
        stickerPackCursor.moveTo(position);
        // The visitor's return values are null and are discarded; it is used only to branch on
        // whether the entry is a local or a remote pack.
        stickerPackCursor.getVisitable().accept(new StickerPackVisitor() {
            @Override
            public Object visitLocalPack(RecentPackData packData) {
                // Local packs use a bundled resource with CENTER scaling, and no request is built,
                // so imageRequest keeps its previous value.
                imageView.setImageResource(packData.getCoverResId());
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                return null;
            }

            @Override
            public Object visitRemotePack(StickerPacksData.PackData packData) {
                String coverId = packData.coverId;
                // A remote pack without a cover id returns early and leaves the view showing what
                // it already had.
                if (coverId == null) {
                    return null;
                }
                // packId still holds the previous bind's value here, because it is updated only
                // after accept returns.
                if (!coverId.equals(packId)) {
                    imageView.setImageDrawable(null);
                }
                // Uses the same stub drawable for both error and fallback, keeps results in the
                // memory cache and fits the image inside the view; the builder is kept so that
                // recycle can cancel it.
                imageRequest = imageManager.load(MessengerImageUriHandler.createUri(packData.coverId)).errorResId(R.drawable.msg_ic_stickers_stub).fallbackResId(R.drawable.msg_ic_stickers_stub).memoryCacheEnabled(true).scaleMode(ScaleMode.FIT_CENTER);
                imageRequest.getUriForViewAndRequest(imageView, new ImageLoadCallback() {
                    @Override
                    public void onError(ImageError error) {
                        super.onError(error);
                        // Sets the placeholder explicitly after the default error handling, so a
                        // failed load always ends with the stub shown.
                        imageView.setImageDrawable(placeholder);
                    }
                });
                return null;
            }
        });
        // Read after the visitor runs, so both local and remote packs record their id for
        // dispatchLongClick.
        this.packId = stickerPackCursor.getPackId();
    }

    void setListener(StickerClickListener stickerClickListener) {
        this.listener = stickerClickListener;
    }

    public void recycle() {
        // Cancels by view and then by builder, clearing the field so that a second recycle call
        // does nothing more than the view cancel.
        this.imageManager.cancelFor(this.imageView);
        ImageRequestBuilder imageRequestBuilder = this.imageRequest;
        if (imageRequestBuilder != null) {
            imageRequestBuilder.cancel();
            this.imageRequest = null;
        }
    }
}
