/*
 * Describes how to launch a photo or video capture: MIME type, intent action, a source tag, file
 * name prefix and extension, a public directory name, and the mode. Instances come only from
 * create, which fills a private builder with one fixed set of values per mode and builds an
 * immutable config. The config travels between components as a Parcelable, written and read field
 * by field in one fixed order. getFile hands the directory name to the storage helper to obtain
 * the target file.
 */
package com.yandex.attachments.chooser.camera;

import storage.CaptureStorage;

import android.content.Context;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Objects;

public final class CaptureConfig implements Parcelable {
    /**
     * Rebuilds configs through the private parcel constructor, which must read fields in the same
     * order writeToParcel writes them.
     */
    @NonNull
    public static final Creator<CaptureConfig> CREATOR = new Creator<CaptureConfig>() {
        @Override
        public CaptureConfig createFromParcel(Parcel in) {
            return new CaptureConfig(in);
        }

        @Override
        public CaptureConfig[] newArray(int size) {
            return new CaptureConfig[size];
        }
    };

    /**
     * Each field is set once, from the builder or from a parcel; create fills every one, so
     * configs built there have no null fields.
     */
    @NonNull
    private final String mimeType;
    @NonNull
    private final String action;
    @NonNull
    private final String source;
    @NonNull
    private final String filePrefix;
    @NonNull
    private final String fileExtension;
    @NonNull
    private final String directory;
    @NonNull
    private final Mode mode;

    /**
     * Copies each value through the builder's static getters as it is, without checks.
     */
    private CaptureConfig(@NonNull Builder builder) {
        mimeType = Builder.getMimeType(builder);
        action = Builder.getAction(builder);
        source = Builder.getSource(builder);
        filePrefix = Builder.getFilePrefix(builder);
        fileExtension = Builder.getFileExtension(builder);
        directory = Builder.getDirectory(builder);
        mode = Builder.getMode(builder);
    }

    /**
     * Reads the six strings and then the mode ordinal. Because mode travels as its ordinal,
     * reordering or removing Mode constants changes what an existing parcel decodes to, and an
     * ordinal outside the enum throws ArrayIndexOutOfBoundsException.
     */
    private CaptureConfig(final Parcel parcel) {
        mimeType = parcel.readString();
        action = parcel.readString();
        source = parcel.readString();
        filePrefix = parcel.readString();
        fileExtension = parcel.readString();
        directory = parcel.readString();
        mode = Mode.values()[parcel.readInt()];
    }

    /**
     * For PHOTO this gives image/jpeg, MediaStore.ACTION_IMAGE_CAPTURE, source capture_photo,
     * prefix IMG, extension .jpg and the Pictures directory. VIDEO gives the matching mp4, video
     * capture and Movies values.
     */
    @NonNull
    public static CaptureConfig create(@NonNull final Mode mode) {
        final Builder builder = new Builder();
        switch (mode) {
            case PHOTO:
                builder
                        .setMimeType("image/jpeg")
                        .setAction(MediaStore.ACTION_IMAGE_CAPTURE)
                        .setSource("capture_photo")
                        .setFilePrefix("IMG")
                        .setFileExtension(".jpg")
                        .setDirectory(Environment.DIRECTORY_PICTURES);
                break;
            case VIDEO:
                builder
                        .setMimeType("video/mp4")
                        .setAction(MediaStore.ACTION_VIDEO_CAPTURE)
                        .setSource("capture_video")
                        .setFilePrefix("VID")
                        .setFileExtension(".mp4")
                        .setDirectory(Environment.DIRECTORY_MOVIES);
                break;
            // Reached only by a Mode constant that has no case here; a null mode throws
            // NullPointerException earlier, when the switch reads it.
            default:
                throw new UnsupportedOperationException("Unknown mode " + mode);
        }
        // Set after the switch so both branches share it.
        builder.setMode(mode);
        return builder.build();
    }

    /**
     * Passes only the directory name to the storage helper; prefix and extension are not passed
     * along and are read through their own getters.
     */
    @NonNull
    public File getFile(final Context context) {
        return CaptureStorage.getFile(context, directory);
    }

    @NonNull
    public String getFileExtension() {
        return fileExtension;
    }

    @NonNull
    public String getFilePrefix() {
        return filePrefix;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CaptureConfig that = (CaptureConfig) o;
        return Objects.equals(mimeType, that.mimeType) &&
                Objects.equals(action, that.action) &&
                Objects.equals(source, that.source) &&
                Objects.equals(filePrefix, that.filePrefix) &&
                Objects.equals(fileExtension, that.fileExtension) &&
                Objects.equals(directory, that.directory) &&
                Objects.equals(mode, that.mode);
    }

    @Override
    public int hashCode() {
        // Hashes the six strings but not mode; equal configs still hash equally, because equals
        // compares these same fields plus mode.
        return Objects.hash(mimeType, action, source, filePrefix, fileExtension, directory);
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int i) {
        parcel.writeString(mimeType);
        parcel.writeString(action);
        parcel.writeString(source);
        parcel.writeString(filePrefix);
        parcel.writeString(fileExtension);
        parcel.writeString(directory);
        parcel.writeInt(mode.ordinal());
    }

    public enum Mode {
        PHOTO,
        VIDEO;
    }

    /**
     * Mutable holder used only inside this class. Setters return the builder for chaining, and
     * build passes it to the private constructor, which reads it back through the static getters.
     */
    private static class Builder {
        private String mimeType, source, filePrefix, fileExtension, action, directory;
        private Mode mode;

        static String getSource(@NonNull Builder builder) {
            return builder.source;
        }

        static String getDirectory(@NonNull Builder builder) {
            return builder.directory;
        }

        static String getFileExtension(@NonNull Builder builder) {
            return builder.fileExtension;
        }

        static String getFilePrefix(@NonNull Builder builder) {
            return builder.filePrefix;
        }

        static String getAction(@NonNull Builder builder) {
            return builder.action;
        }

        static String getMimeType(@NonNull Builder builder) {
            return builder.mimeType;
        }

        static Mode getMode(Builder builder) {
            return builder.mode;
        }

        CaptureConfig build() {
            return new CaptureConfig(this);
        }

        Builder setSource(String source) {
            this.source = source;
            return this;
        }

        Builder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        Builder setFileExtension(String fileExtension) {
            this.fileExtension = fileExtension;
            return this;
        }

        Builder setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix;
            return this;
        }

        Builder setAction(String action) {
            this.action = action;
            return this;
        }

        Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }
    }
}
