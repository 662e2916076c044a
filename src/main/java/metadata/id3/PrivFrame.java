/*
 * Holds an ID3 frame of raw bytes under an id chosen by the caller. Equality and hashing cover the
 * id and the byte content.
 */
package metadata.id3;

import java.util.Arrays;

public final class PrivFrame extends Id3Frame {
    public final byte[] pictureData;

    public PrivFrame (String id, byte[] pictureData) {
        super(id);

        this.pictureData = pictureData;
    }

    @Override
    public boolean equals(Object o4) {
        if (this == o4) {
            return true;
        }
        if (o4 == null || PrivFrame.class != o4.getClass()) {
            return false;
        }
        PrivFrame privFrame = (PrivFrame) o4;
        // Calls equals on this.id, so a null id throws a NullPointerException.
        if (!this.id.equals(privFrame.id) || !Arrays.equals(this.pictureData, privFrame.pictureData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.pictureData) + ((this.id.hashCode() + 527) * 31);
    }
}
