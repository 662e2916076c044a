/*
 * A parcelable request that names an already existing chat by its id. Each visitor, filter and
 * consumer entry point routes to its visitExisting case. The parcel holds only the chat id, and
 * equality, hashing and toString all use that id.
 */
package com.yandex.messaging.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.ExistingChatRequest;

import java.io.IOException;

public final class ExistingChat implements ExistingChatRequest {
    public static final Parcelable.Creator<ExistingChat> CREATOR = new Parcelable.Creator<ExistingChat>() {
        @Override
        public ExistingChat createFromParcel(Parcel in) {
            // Reads back the single string that writeToParcel writes.
            return new ExistingChat(in.readString());
        }

        @Override
        public ExistingChat[] newArray(int size) {
            return new ExistingChat[size];
        }
    };
    private final String chatId;

    public ExistingChat(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public String getChatId() {
        return chatId;
    }

    @Override
    public boolean matches(ChatRequest.ChatRequestFilter filter) {
        return filter.visitExisting(this);
    }

    @Override
    public String getRequestId() {
        // Use chat id as request id for existing chats
        return chatId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal when the chat ids match. An instanceof test is enough because the class is final. A
     * null chat id makes equals throw.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExistingChat)) return false;
        ExistingChat that = (ExistingChat) o;
        return chatId.equals(that.chatId);
    }

    /**
     * Hashes the chat id only, matching equals.
     */
    @Override
    public int hashCode() {
        return chatId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the id with a prefix; for example, chat id abc gives id:abc.
        return "id:" + chatId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chatId);
    }

    @Override
    public void dispatch(ChatRequest.ChatRequestConsumer consumer) throws IOException {
        consumer.visitExisting(this);
    }

    @Override
    public <T> T map(ChatRequest.ChatRequestVisitor<T> visitor) {
        return visitor.visitExisting(this);
    }
}
