/*
 * Supplies the row of emoji category icons: each position indexes the shared category arrays for
 * its icon and title, and a tap reports that position to the listener set on the adapter.
 */
package com.yandex.messaging.internal.view.input.emojipanel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.messaging.AppResources;
import com.yandex.messaging.R;

import emoji.EmojiCategories;

class EmojiCategoryAdapter extends RecyclerView.Adapter {

    private EmojiPanel.EmojiCategoryListener listener;

    @Override
    public int getItemCount() {
        // Counts positions from the keyword array, so categoryIcons and categoryTitles must hold
        // at least as many entries as emojiKeywords.
        return EmojiCategories.emojiKeywords.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((EmojiCategoryViewHolder) holder, position);
    }

    public void bindCategory(EmojiCategoryViewHolder holder, int position) {
        holder.bind(EmojiCategories.categoryIcons[position], position);
    }

    @Override
    public EmojiCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_vh_emoji_category_item, parent, false);
        // The listener is captured here, so setListener must run before holders are created;
        // holders made earlier keep the listener they were given.
        return new EmojiCategoryViewHolder(view, listener);
    }

    public void setListener(EmojiPanel.EmojiCategoryListener listener) {
        this.listener = listener;
    }

    public class EmojiCategoryViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private int position;

        public EmojiCategoryViewHolder(View view, EmojiPanel.EmojiCategoryListener listener) {
            this(view);
            // Reads the field at click time, so a tap reports the position from the latest bind
            // rather than the one at creation.
            view.setOnClickListener(v -> listener.onCategoryClick(position));
        }

        public EmojiCategoryViewHolder(View view) {
            super(view);
            // The root of the inflated item layout must itself be an ImageView.
            icon = (ImageView) view;
        }

        public void bind(int iconRes, int position) {
            this.position = position;
            icon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), iconRes));
            icon.setContentDescription(itemView.getContext().getString(EmojiCategories.categoryTitles[position]));
        }
    }
}
