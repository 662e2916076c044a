/*
 * Feeds the emoji grid from a flat array of groups, each either a section title or one emoji
 * string, and chooses the view type from the group's isTitle flag. Emoji holders request a sized
 * drawable from the shared EmojiDrawableCache and show it when the callback arrives. A tap sends
 * the emoji string to the EmojiInputTarget and resets a saved position in preferences. setListener
 * must be called before any emoji is tapped, and setGroups swaps the whole array.
 */
package com.yandex.messaging.internal.view.input.emojipanel;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.bricks.ViewHolderBrick;
import com.yandex.messaging.AppResources;
import com.yandex.messaging.R;

import subscriptions.Subscription2;

class EmojiListAdapter extends RecyclerView.Adapter {

    private static final int TYPE_EMOJI = 0;
    private static final int TYPE_TITLE = 1;

    private EmojiInputTarget listener;
    private final SharedPreferences prefs;
    private EmojiPanelData.EmojiGroup[] groups;
    private final EmojiDrawableCache cache;

    EmojiListAdapter(SharedPreferences prefs, EmojiDrawableCache cache, EmojiPanelData.EmojiGroup[] groups) {
        this.groups = groups;
        this.prefs = prefs;
        this.cache = cache;
    }

    private void clearSavedPosition() {
        // Each emoji tap overwrites the stored position with 0; apply writes the change
        // asynchronously.
        prefs.edit()
                .putInt("emoji_sticker_current_position", 0)
                .apply();
    }

    @Override
    public ViewHolderBrick onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_EMOJI: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_vh_emoji_list_item, parent, false);
                return new EmojiItemViewHolder(view);
            }
            case TYPE_TITLE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_vh_emoji_list_title, parent, false);
                return new EmojiTitleViewHolder(view);
            }
            default:
                throw new IllegalArgumentException("No type " + viewType);
        }
    }

    void setListener(EmojiInputTarget listener) {
        this.listener = listener;
    }

    void setGroups(EmojiPanelData.EmojiGroup[] groups) {
        this.groups = groups;
        // The whole list is redrawn because no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.length;
    }

    @Override
    public int getItemViewType(int position) {
        return groups[position].isTitle ? TYPE_TITLE : TYPE_EMOJI;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolderBrick) holder, position);
    }

    public void bindViewHolder(ViewHolderBrick holder, int position) {
        if (holder instanceof EmojiItemViewHolder) {
            ((EmojiItemViewHolder)holder).bindEmoji(groups[position].emoji);
        } else if (holder instanceof EmojiTitleViewHolder) {
            ((EmojiTitleViewHolder)holder).bindTitle(groups[position].titleRes);
        } else {
            // Reached only by a holder type this adapter never creates, since onCreateViewHolder
            // throws for any other view type.
            throw new IllegalArgumentException("No type " + holder.getClass());
        }
    }

    class EmojiItemViewHolder extends ViewHolderBrick implements EmojiDrawableCache.EmojiDrawableCallback {

        private final EmojiView emojiView;
        private Subscription2 pendingLoad = Subscription2.EMPTY;

        EmojiItemViewHolder(View itemView) {
            super(itemView);
            emojiView = itemView.findViewById(R.id.emoji_view);
            emojiView.setOnClickListener(v -> onEmojiClick());
        }

        void bindEmoji(String emoji) {
            // bind receives the emoji string, which isSameData and onEmojiClick later cast back to
            // String.
            bind(emoji);
            // Closing the previous load first stops a late result for an emoji this recycled
            // holder used to show from landing here; the view then stays blank until the new
            // drawable arrives.
            pendingLoad.close();
            emojiView.setData(null);
            // The drawable size is the view size less padding on both sides; for example, 48 px
            // with 6 px padding gives 36 px.
            int size = (int) (emojiView.getResources().getDimension(AppResources.dimen.emoji_view_size)
                    - 2 * emojiView.getResources().getDimension(AppResources.dimen.emoji_view_padding));
            pendingLoad = cache.loadDrawable(this, emoji, size);
            emojiView.setContentDescription(emoji);
        }

        protected boolean contentEquals(String prevEmoji, String newEmoji) {
            return prevEmoji.equals(newEmoji);
        }

        void onEmojiClick() {
            // listener must be set before the first tap.
            listener.insertText((String) getData());
            clearSavedPosition();
        }

        @Override
        public void onDrawableLoaded(EmojiDrawableCache.EmojiDrawable2 drawable) {
            emojiView.setData(drawable);
        }

        @Override
        protected boolean isSameData(Object prev, Object next) {
            return contentEquals((String) prev, (String) next);
        }

        @Override
        public void onDestroy() {
            // Closing here stops the cache task from calling back into a destroyed holder.
            pendingLoad.close();
            // Resetting to EMPTY leaves a non-null subscription for the next bind to close.
            pendingLoad = Subscription2.EMPTY;
        }
    }

    class EmojiTitleViewHolder extends ViewHolderBrick {

        private final TextView titleView;

        EmojiTitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.emoji_title);
        }

        void bindTitle(int titleRes) {
            // The resolved string, not the resource id, is bound so that isSameData can compare
            // titles by their text.
            bind(titleView.getResources().getString(titleRes));
            titleView.setText(titleRes);
        }

        protected boolean sameTitle(String prevTitle, String newTitle) {
            return prevTitle.equals(newTitle);
        }

        @Override
        protected boolean isSameData(Object prev, Object next) {
            return sameTitle((String) prev, (String) next);
        }
    }
}
