/*
 * Holds an ID3 APIC attached-picture frame: a MIME type, a description, a picture type and the raw
 * image bytes, under the id APIC. It passes the bytes and type to a media3 MediaMetadata.Builder
 * as artwork. Its equality compares every field, with the byte array compared by content.
 */
package metadata.id3;

import androidx.media3.common.MediaMetadata;

import java.util.Arrays;
import java.util.Objects;

public final class ApicFrame extends Id3Frame {
    /**
     * The array is stored as given, so later changes by the caller show up here and change equals
     * and hashCode.
     */
    public final byte[] pictureData;
    public final String mimeType;
    public final String description;
    public final int pictureType;

    public ApicFrame (String mimeType, String description, int pictureType, byte[] pictureData) {
        super("APIC");

        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
        builder.maybeSetArtworkData(pictureData, pictureType);
    }

    @Override
    public String toString() {
        // The picture bytes and picture type are left out of the text.
        return id + ": mimeType=" + mimeType + ", description=" + description;
    }

    @Override
    public boolean equals(Object o4) {
        if (this == o4) {
            return true;
        }
        if (o4 == null || ApicFrame.class != o4.getClass()) {
            return false;
        }
        ApicFrame apicFrame = (ApicFrame) o4;
        if (this.pictureType != apicFrame.pictureType || !Objects.equals(this.mimeType, apicFrame.mimeType) || !Objects.equals(this.description, apicFrame.description) || !Arrays.equals(this.pictureData, apicFrame.pictureData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from 527 plus pictureType, then folds in mimeType, description and the array
        // content with factor 31, counting null strings as 0. These are the same fields that
        // equals compares.
        int i4 = (this.pictureType + 527) * 31;
        String str = this.mimeType;
        int i5 = 0;
        int iHashCode = (i4 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.description;
        if (str2 != null) {
            i5 = str2.hashCode();
        }
        return ((iHashCode + i5) * 31) + Arrays.hashCode(this.pictureData);
    }
}
