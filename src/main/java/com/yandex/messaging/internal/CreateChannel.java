/*
 * A parcelable request to create a channel, carrying a request id, name, description, avatar,
 * public flag and member ids. The visitor, filter and consumer entry points each call their
 * visitCreateChannel case with this object. CREATOR rebuilds an instance by reading the parcel in
 * the same order writeToParcel writes it. Equality and hashing rest on the request id alone.
 */
package com.yandex.messaging.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.CreateChannelRequest;
import com.yandex.messaging.files.ImageFileInfo;

import java.io.IOException;

public class CreateChannel implements CreateChannelRequest {
    /**
     * Reads must follow the write order exactly: three strings, the avatar, the public flag as an
     * int, then the members array. Swapping any step on either side shifts every later field.
     */
    public static final Parcelable.Creator<CreateChannel> CREATOR = new Parcelable.Creator<CreateChannel>() {
        @Override
        public CreateChannel createFromParcel(Parcel in) {
            return new CreateChannel(
                in.readString(),
                in.readString(),
                in.readString(),
                in.readParcelable(ImageFileInfo.class.getClassLoader()),
                in.readInt(),
                in.createStringArray());
        }

        @Override
        public CreateChannel[] newArray(int size) {
            return new CreateChannel[size];
        }
    };
    private final String requestId;
    private final String name;
    private final String description;
    private final ImageFileInfo avatar;
    private final boolean publicChannel;
    private final String[] members;

    /**
     * isPublic is an int flag where only 1 makes the channel public. For example, 0, 2 and -1 all
     * give false.
     */
    public CreateChannel(String requestId, String name, String description, ImageFileInfo avatar, int isPublic, String[] members) {
        this.requestId = requestId;
        this.name = name;
        this.description = description;
        this.avatar = avatar;
        this.publicChannel = isPublic == 1;
        this.members = members;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public ImageFileInfo avatar() {
        return avatar;
    }

    @Override
    public boolean isPublic() {
        return publicChannel;
    }

    @Override
    public String[] getMembers() {
        return members;
    }

    /**
     * Returns whatever the visitor's visitCreateChannel produces for this request.
     */
    @Override
    public <T> T map(ChatRequest.ChatRequestVisitor<T> visitor) {
        return visitor.visitCreateChannel(this);
    }

    @Override
    public boolean matches(ChatRequest.ChatRequestFilter filter) {
        return filter.visitCreateChannel(this);
    }

    @Override
    public void dispatch(ChatRequest.ChatRequestConsumer consumer) throws IOException {
        consumer.visitCreateChannel(this);
    }

    /**
     * Two requests are equal when their request ids match, whatever their names, members or
     * avatars. The request id must be non-null, or equals throws.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CreateChannel that = (CreateChannel) o;
        return requestId.equals(that.requestId);
    }

    /**
     * Hashes the request id only, so it agrees with equals. A null request id makes it throw.
     */
    @Override
    public int hashCode() {
        return requestId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeParcelable(avatar, flags);
        // The flag is written as 1 or 0, which the constructor maps back through its equals-1
        // test.
        dest.writeInt(publicChannel ? 1 : 0);
        dest.writeStringArray(members);
    }

    @Override
    public String inviteText() {
        return requestId;
    }
}
