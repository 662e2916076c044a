/*
 * View holder for a moderated outgoing message: it inflates its own layout and, after the common
 * binding, sets a numeric status from the message time.
 */
package com.yandex.messaging.internal.view.timeline;

import com.yandex.messaging.R;
import com.yandex.messaging.internal.storage.MessageCursor;

import javax.inject.Inject;

import app.ui.util.ViewInflater;

public class ModeratedOutMessageViewHolder extends MessageViewHolder {

    public static final int LAYOUT_ID = R.layout.msg_vh_chat_moderated_out_message_item;

    @Inject
    public ModeratedOutMessageViewHolder(TimelineDependencies dependencies) {
        super(false, ViewInflater.inflate(dependencies.getContainer(), LAYOUT_ID), dependencies);
    }

    @Override
    public void bind(MessageCursor messageCursor, MessageViewHolder.MessageState messageState) {
        super.bind(messageCursor, messageState);
        // A NumberValue is compared with other number-kind values by calendar day through
        // TimeUtils.daysBetween.
        setState(StatusValue.ofNumber(messageCursor.getTime()));
    }
}
