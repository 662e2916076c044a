/*
 * Describes one attachment as an immutable Parcelable value. Equality and hashing use only the
 * Uri, so two infos for the same Uri collapse into one entry in a set. The type code 1 marks an
 * image and 3 a video.
 */
package com.yandex.attachments.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.Objects;

public class FileInfo implements Parcelable {

    public final int width, height, type;
    public final long duration;
    public final long size;
    public final Uri uri, thumbnailUri;
    public final String name;
    public final String mimeType;

    public FileInfo(Uri uri, Uri thumbnailUri, String name, long size, int type, String mimeType, int width, int height, long duration) {
        this.uri = uri;
        this.thumbnailUri = thumbnailUri;
        this.name = name;
        this.size = size;
        this.type = type;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other shifts and corrupts every later field.
     */
    protected FileInfo(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        name = in.readString();
        size = in.readLong();
        type = in.readInt();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        duration = in.readLong();
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(thumbnailUri, flags);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeInt(type);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
    }

    public static FileInfo fromUri(Uri uri) {
        // This is a placeholder with empty name, zero size, type 0 and null mime, so isImage and
        // isVideo are both false.
        return new FileInfo(uri, null, "", 0, 0, null, 0, 0, 0);
    }

    public static FileInfo fromFile(File file, String mimeType) {
        // Size comes from File.length, which is 0 for a missing file. Type is 0, so even an image
        // file built here is not an image per isImage.
        return new FileInfo(Uri.fromFile(file), null, file.getName(), file.length(), 0, mimeType, 0, 0, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileInfo fileInfo = (FileInfo) o;
        // Every field but uri is ignored, which matches hashCode and lets selection sets dedupe by
        // Uri.
        return uri.equals(fileInfo.uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri);
    }

    public String getName() {
        return name;
    }

    public boolean isImage() {
        return 1 == type;
    }

    public boolean isVideo() {
        return 3 == type;
    }
}
