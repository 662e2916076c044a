/*
 * Accessors for one stored message: chat and sender ids, sequence, timestamp and date, text, data,
 * reply, edit state, and the deleted, pinned, silent and self flags.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.internal.entities.MessageData;
import com.yandex.messaging.internal.entities.ReplyData;

import java.util.Date;

public interface MessageInfo {
    Boolean getEdited();

    Boolean getEditTime();

    Date getDate();

    MessageData getData();

    String getSenderId();

    Long getSequence();

    long getTimestamp();

    String getText();

    ReplyData getReply();

    boolean isDeleted();

    boolean isFromSelf();

    boolean isPinned();

    boolean isSilent();

    String getChatId();
}
