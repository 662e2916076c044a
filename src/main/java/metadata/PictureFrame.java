/*
 * Holds one embedded picture from media metadata and hands it to media3 as artwork. read() parses
 * the block from a ParsableByteArray in a fixed field order and builds the frame.
 * populateMediaMetadata passes the bytes and the picture type to a MediaMetadata.Builder. equals
 * and hashCode cover every field and compare pictureData by its content.
 */
package metadata;

import androidx.media3.common.I_2;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableByteArray;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PictureFrame implements Metadata.Entry {

    public final int pictureType;

    public final String mimeType;

    public final String description;

    public final int width;

    public final int height;

    public final int depth;

    public final int colors;

    /**
     * The constructor stores the caller's array without copying it, so later changes to that array
     * also change this frame and its hash.
     */
    public final byte[] pictureData;

    public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int depth, int colors, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.colors = colors;
        this.pictureData = pictureData;
    }

    /**
     * Reads a picture block: type, length-prefixed MIME type and description, four int fields,
     * then the length-prefixed picture data.
     */
    public static PictureFrame read(ParsableByteArray parsableByteArray) {
        int pictureType = parsableByteArray.q();
        String mimeType = I_2.r(parsableByteArray.readString(parsableByteArray.q(), StandardCharsets.US_ASCII));
        String description = parsableByteArray.E(parsableByteArray.q());
        int width = parsableByteArray.q();
        int height = parsableByteArray.q();
        int depth = parsableByteArray.q();
        int colors = parsableByteArray.q();
        int pictureDataLength = parsableByteArray.q();
        // The length is checked before allocating. A negative length, or one larger than the bytes
        // left (say 500 with only 120 remaining), throws instead of allocating an oversized array
        // or reading past the end.
        if (pictureDataLength < 0 || pictureDataLength > parsableByteArray.bytesLeft()) {
            throw new IndexOutOfBoundsException("Invalid picture data length: " + pictureDataLength);
        }
        byte[] pictureData = new byte[pictureDataLength];
        parsableByteArray.readBytes(pictureData, 0, pictureDataLength);
        return new PictureFrame(pictureType, mimeType, description, width, height, depth, colors, pictureData);
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
        // The picture type goes along with the bytes, so the builder, not this frame, decides
        // whether to take them as artwork.
        builder.maybeSetArtworkData(this.pictureData, this.pictureType);
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check returns early; otherwise the classes must match exactly, and then
        // every field is compared in the same order that hashCode folds them.
        if (this != obj) {
            if (obj != null && PictureFrame.class == obj.getClass()) {
                PictureFrame pictureFrame = (PictureFrame) obj;
                if (this.pictureType != pictureFrame.pictureType || !this.mimeType.equals(pictureFrame.mimeType) || !this.description.equals(pictureFrame.description) || this.width != pictureFrame.width || this.height != pictureFrame.height || this.depth != pictureFrame.depth || this.colors != pictureFrame.colors || !Arrays.equals(this.pictureData, pictureFrame.pictureData)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 527 is 17 * 31, the seed with pictureType added first. Each later field is added after
        // multiplying by 31, and Arrays.hashCode keeps the result consistent with the
        // content-based equals.
        return ((((((((((((((527 + this.pictureType) * 31) + this.mimeType.hashCode()) * 31) + this.description.hashCode()) * 31) + this.width) * 31) + this.height) * 31) + this.depth) * 31) + this.colors) * 31) + Arrays.hashCode(this.pictureData);
    }

    @Override
    public String toString() {
        // Leaves out the binary data and the dimensions, so printing a frame never dumps the
        // picture bytes.
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
