/*
 * View holder for another user's sticker: it inflates its layout, sets a text status carrying the
 * message time and author id, and draws nothing in onDrawItem.
 */
package com.yandex.messaging.internal.view.timeline;

import android.graphics.Canvas;

import com.yandex.messaging.R;
import com.yandex.messaging.internal.storage.MessageCursor;
import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables;

import javax.inject.Inject;

import app.ui.util.ViewInflater;

public class OtherStickerViewHolder extends StickerViewHolder {

    public static final int LAYOUT_ID = R.layout.msg_vh_chat_other_sticker;

    @Inject
    public OtherStickerViewHolder(TimelineDependencies dependencies) {
        super(false, ViewInflater.inflate(dependencies.getContainer(), LAYOUT_ID), dependencies);
    }

    @Override
    public void bind(MessageCursor messageCursor, MessageViewHolder.MessageState messageState) {
        super.bind(messageCursor, messageState);
        // For two TextValues, differsFromText is true when the times are more than 300 apart or
        // the author ids differ.
        setState(StatusValue.ofText(messageCursor.getTime(), messageCursor.getAuthorId()));
    }

    /**
     * Empty override, so no background is drawn for this item whatever the superclass would draw.
     */
    @Override
    public void onDrawItem(Canvas c, TimelineBackgroundDrawables backgrounds, boolean sticky, boolean selected) {
    }
}
