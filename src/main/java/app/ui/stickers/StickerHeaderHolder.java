/*
 * Base RecyclerView holder for sticker header rows that inflates a given layout; subclasses fill
 * and clear it through bind and unbind.
 */
package app.ui.stickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.messaging.internal.storage.stickers.StickerPacksCursor;

public abstract class StickerHeaderHolder extends RecyclerView.ViewHolder {
    protected StickerHeaderHolder(Context context, ViewGroup viewGroup, int layoutId) {
        // Inflates against the parent for layout params without attaching, since RecyclerView
        // attaches rows itself.
        super(LayoutInflater.from(context).inflate(layoutId, viewGroup, false));
    }

    public abstract void bind(StickerPacksCursor.StickerRowCursor cursor);

    public abstract void unbind();
}
