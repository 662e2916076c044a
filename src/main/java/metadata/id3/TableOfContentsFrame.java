/*
 * Holds an ID3 CTOC table-of-contents frame: an element id, root and ordered flags, the child
 * element ids and nested sub-frames. Equality compares all of these fields, with the arrays
 * compared by content.
 */
package metadata.id3;

import java.util.Arrays;
import java.util.Objects;

public final class TableOfContentsFrame extends Id3Frame {
    private final Id3Frame[] subFrames;
    public final boolean isRoot;
    public final boolean isOrdered;
    public final String elementId;
    public final String[] children;

    public TableOfContentsFrame (String elementId, boolean isRoot, boolean isOrdered, String[] children, Id3Frame[] subFrames) {
        super("CTOC");

        this.elementId = elementId;
        this.isRoot = isRoot;
        this.isOrdered = isOrdered;
        this.children = children;
        this.subFrames = subFrames;
    }

    @Override
    public boolean equals(Object o4) {
        if (this == o4) {
            return true;
        }

        if (o4 == null || TableOfContentsFrame.class != o4.getClass()) {
            return false;
        }

        TableOfContentsFrame tableOfContentsFrame = (TableOfContentsFrame) o4;

        // children and subFrames are compared element by element, and order matters.
        if (this.isRoot == tableOfContentsFrame.isRoot && this.isOrdered == tableOfContentsFrame.isOrdered && Objects.equals(this.elementId, tableOfContentsFrame.elementId) && Arrays.equals(this.children, tableOfContentsFrame.children) && Arrays.equals(this.subFrames, tableOfContentsFrame.subFrames)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the two flags, as 1 or 0, and elementId; leaving the arrays out still keeps
        // equal frames hashing alike. For example, a root, unordered frame with a null id gives
        // (528*31 + 0)*31 = 507408.
        int i4 = ((((527 + (this.isRoot ? 1 : 0)) * 31) + (this.isOrdered ? 1 : 0)) * 31);
        String str = this.elementId;

        return i4 + (str != null ? str.hashCode() : 0);
    }
}
