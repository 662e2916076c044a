/*
 * Stateless singleton chat request for saved messages. Each double-dispatch method calls the
 * saved-messages entry of the given consumer, visitor or filter. Parcelling writes nothing, and
 * the creator hands back INSTANCE, so unparcelling never makes a second object.
 */
package com.yandex.messaging.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.SavedMessagesRequest;

import java.io.IOException;

public class SavedMessages implements SavedMessagesRequest {
    public static final Parcelable.Creator<SavedMessages> CREATOR = new SavedMessagesCreator();
    public static final SavedMessages INSTANCE = new SavedMessages();

    static final class SavedMessagesCreator implements Parcelable.Creator<SavedMessages> {
        SavedMessagesCreator() {
        }

        @Override
        public SavedMessages createFromParcel(Parcel parcel) {
            return SavedMessages.INSTANCE;
        }

        @Override
        public SavedMessages[] newArray(int size) {
            return new SavedMessages[size];
        }
    }

    private SavedMessages() {
    }

    @Override
    public String getKey() {
        // toString returns the same string, so the key and the printed form match.
        return "saved_messages";
    }

    @Override
    public void consume(ChatRequest.ChatRequestConsumer chatRequestConsumer) throws IOException {
        chatRequestConsumer.consumeSavedMessages();
    }

    @Override
    public Object accept(ChatRequest.ChatRequestVisitor chatRequestVisitor) {
        return chatRequestVisitor.visitSavedMessages();
    }

    @Override
    public boolean filter(ChatRequest.ChatRequestFilter chatRequestFilter) {
        // Unboxing throws NullPointerException if the filter returns null.
        return (Boolean) chatRequestFilter.filterSavedMessages();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public String toString() {
        return "saved_messages";
    }
}
