/*
 * Holds an ID3 GEOB general encapsulated object frame: a MIME type, a filename, a description and
 * raw bytes, under the id GEOB. Equality and hashing cover every field, with the bytes compared by
 * content.
 */
package metadata.id3;

import java.util.Arrays;
import java.util.Objects;

public final class GeobFrame extends Id3Frame {
    /**
     * Stored without copying, so the frame shares the array with the code that built it.
     */
    public final byte[] data;
    public final String mimeType;
    public final String filename;
    public final String description;

    public GeobFrame(String mimeType, String filename, String description, byte[] data) {
        super("GEOB");

        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }

    @Override
    public boolean equals(Object o4) {
        if (this == o4) {
            return true;
        }
        if (o4 == null || GeobFrame.class != o4.getClass()) {
            return false;
        }
        GeobFrame geobFrame = (GeobFrame) o4;
        if (!Objects.equals(this.mimeType, geobFrame.mimeType) || !Objects.equals(this.filename, geobFrame.filename) || !Objects.equals(this.description, geobFrame.description) || !Arrays.equals(this.data, geobFrame.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.mimeType;
        int i4 = 0;
        // Folds in mimeType, filename, description and then the array content with factor 31,
        // counting nulls as 0. An empty array and a null array hash differently, because
        // Arrays.hashCode gives 1 and 0 for them.
        int iHashCode = (527 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.filename;
        int iHashCode2 = (iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.description;
        if (str3 != null) {
            i4 = str3.hashCode();
        }
        return ((iHashCode2 + i4) * 31) + Arrays.hashCode(this.data);
    }

    @Override
    public String toString() {
        // The data bytes are left out of the text.
        return this.id + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }
}
