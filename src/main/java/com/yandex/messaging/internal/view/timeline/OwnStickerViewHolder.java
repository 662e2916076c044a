/*
 * View holder for the user's own sticker: after the common binding it sets a percent status from
 * the message time, recolors a visible forwarded label, and draws nothing in onDrawItem.
 */
package com.yandex.messaging.internal.view.timeline;

import android.graphics.Canvas;

import com.yandex.messaging.R;
import com.yandex.messaging.internal.storage.MessageCursor;
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables;
import com.yandex.messaging.views.AppCompatEmojiTextView;

import javax.inject.Inject;

import theme.ThemeColors;
import app.ui.util.ViewInflater;

public class OwnStickerViewHolder extends StickerViewHolder {

    public static final int LAYOUT_ID = R.layout.msg_vh_chat_own_sticker;

    @Inject
    public OwnStickerViewHolder(TimelineDependencies dependencies) {
        super(true, ViewInflater.inflate(dependencies.getContainer(), LAYOUT_ID), dependencies);
    }

    @Override
    public void bind(MessageCursor messageCursor, MessageViewHolder.MessageState messageState) {
        super.bind(messageCursor, messageState);
        // The message time is passed as the percent value; differsFromPercent treats two
        // PercentValues as different only when they are more than 300 apart.
        setState(StatusValue.ofPercent(messageCursor.getTime()));

        if (getForwardedLabel().isVisible()) {
            // The cast assumes the label's view is an AppCompatEmojiTextView; any other type
            // throws ClassCastException.
            AppCompatEmojiTextView textView = (AppCompatEmojiTextView) getForwardedLabel().getView();
            textView.setTextColor(ThemeColors.resolveColor(getForwardedLabel().getContext(), R.attr.messagingOutgoingSecondaryColor));
        }
    }

    @Override
    public void onDrawItem(Canvas c, TimelineBackgroundDrawables backgrounds, boolean sticky, boolean selected) {
    }
}
