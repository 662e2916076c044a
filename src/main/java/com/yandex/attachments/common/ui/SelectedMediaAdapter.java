/*
 * Feeds a RecyclerView with thumbnails of a list of files and highlights at most one position as
 * selected. replaceItems copies a new list into the adapter's own list and rebinds everything.
 * bindItem loads a video thumbnail or a scaled image, shows a duration for videos and marks the
 * selected row. Clicks on a row hand the FileInfo at that adapter position to the supplied
 * listener.
 */
package com.yandex.attachments.common.ui;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.common.R;
import com.yandex.images.ImageManager;
import com.yandex.images.utils.ScaleMode;
import app.attachments.VideoThumbnailManager;

import java.util.ArrayList;
import java.util.List;

class SelectedMediaAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter; replaceItems copies into it rather than keeping the caller's list.
     */
    private final List<FileInfo> items;

    interface OnItemClickListener {
        void onItemClick(FileInfo info);
    }

    private final OnItemClickListener clickListener;
    private final ImageManager imageManager;
    private final VideoThumbnailManager thumbnailLoader;
    /**
     * Adapter position drawn as selected; -1 means none.
     */
    private int selectedPosition = -1;


    SelectedMediaAdapter(Context context, ImageManager imageManager, OnItemClickListener listener) {
        this.imageManager = imageManager;
        this.items = new ArrayList<>();
        this.clickListener = listener;
        thumbnailLoader = new VideoThumbnailManager(context, imageManager);
    }

    public void replaceItems(List<FileInfo> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MediaViewHolder)holder, position);
    }

    /**
     * The thumbnail is cleared only when the holder last showed a different file. Rebinding the
     * same file, for example after a selection change, keeps the current image instead of blanking
     * it.
     */
    public void bindItem(MediaViewHolder holder, int pos) {
        FileInfo info = items.get(pos);
        Context context = holder.itemView.getContext();
        int size = context.getResources().getDimensionPixelSize(R.dimen.attach_editor_thumbnail_image_max_size);
        if (!info.equals(holder.info)) {
            holder.thumbnailView.setImageDrawable(null);
        }
        holder.info = info;

        // Files that are neither video nor image start no load and keep whatever drawable the
        // holder has.
        if (info.isVideo()) {
            thumbnailLoader.loadThumbnail(info.uri, holder.thumbnailView);
        } else if (info.isImage()) {
            imageManager
                    .load(info.uri.toString())
                    .width(size)
                    .height(size)
                    .scaleMode(ScaleMode.FIT_CENTER)
                    .getUriForView(holder.thumbnailView);
        }

        if (info.isVideo()) {
            holder.durationView.setVisibility(View.VISIBLE);
            // Duration is in milliseconds, so 65000 becomes 65 seconds and is shown as "01:05".
            holder.durationView.setText(DateUtils.formatElapsedTime(info.duration / 1000L));
        } else {
            holder.durationView.setVisibility(View.GONE);
        }

        holder.selectionView.setSelected(pos == selectedPosition);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int item) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = inflater.inflate(R.layout.attach_selected_attach_media_item, parent, false);

        return new MediaViewHolder(view, clickListener);
    }

    /**
     * Rebinds both the old and the new position, so moving from 2 to 5 redraws rows 2 and 5; -1 on
     * either side skips that notification.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = position;
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Inner class so that clicks can read the adapter's current items.
     */
    class MediaViewHolder extends RecyclerView.ViewHolder {
        FileInfo info;
        private final ImageView thumbnailView;
        private final View selectionView;
        private final TextView durationView;
        private final SelectedMediaAdapter.OnItemClickListener listener;

        MediaViewHolder(View itemView, SelectedMediaAdapter.OnItemClickListener listener) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.selected_item_image);
            durationView = itemView.findViewById(R.id.selected_item_duration);
            selectionView = itemView.findViewById(R.id.selected_item_selection);
            this.listener = listener;
            itemView.setOnClickListener(this::onItemClicked);
        }

        void onItemClicked(View v) {
            int position = getAdapterPosition();

            // NO_POSITION occurs when the item was removed or its layout is pending, and such
            // clicks are ignored.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(items.get(position));
            }
        }
    }
}
