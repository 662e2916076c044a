/*
 * Timeline row for removed messages, showing one TextView that says either that a single message
 * was removed or how many were removed as a group. bind lets the base class bind first and reads
 * RemovedMessageData from the cursor. It then picks singular or plural text from removedGroupSize
 * and sets the row status to the message time.
 */
package com.yandex.messaging.internal.view.timeline;

import android.content.res.Resources;
import android.widget.TextView;

import com.yandex.messaging.AppResources;
import com.yandex.messaging.R;
import com.yandex.messaging.internal.entities.RemovedMessageData;
import com.yandex.messaging.internal.storage.MessageCursor;

import app.ui.util.ViewInflater;

import javax.inject.Inject;

public class RemovedMessageViewHolder extends MessageViewHolder {
    /**
     * This is the same layout that the constructor inflates.
     */
    public static final int LAYOUT_ID = R.layout.msg_vh_chat_removed_message_item;
    private final TextView textView;

    @Inject
    public RemovedMessageViewHolder(TimelineDependencies viewHolderDependencies) {
        super(false, ViewInflater.inflate(viewHolderDependencies.getContext(), R.layout.msg_vh_chat_removed_message_item), viewHolderDependencies);
        // The root of the inflated layout is itself the TextView, so itemView is cast directly.
        textView = (TextView) itemView;
    }

    @Override
    public void bind(MessageCursor cursor, MessageState state) {
        super.bind(cursor, state);
        // The cast requires the cursor's message data to be RemovedMessageData; any other type
        // throws ClassCastException.
        RemovedMessageData removedData = (RemovedMessageData) cursor.getMessageData();
        String removedMessageDescription;
        // A size of 1 uses the fixed singular string. A size of 3 passes 3 to getQuantityString
        // twice, once to choose the plural form and once as the format argument, so the number
        // appears in the text. A size of 0 also takes the plural branch.
        if (removedData.removedGroupSize == 1) {
            removedMessageDescription = itemView.getResources().getString(R.string.messenger_removed_message_text);
        } else {
            Resources resources = itemView.getResources();
            removedMessageDescription = resources.getQuantityString(AppResources.plurals.messaging_removed_messages_group_plural, removedData.removedGroupSize, removedData.removedGroupSize);
        }
        setState(StatusValue.ofNumber(cursor.getTime()));
        textView.setText(removedMessageDescription);
    }
}
