/*
 * Holds an ID3 CHAP chapter frame: a chapter id, start and end offsets, start and end times, and
 * nested sub-frames. Equality compares all of these fields.
 */
package metadata.id3;

import java.util.Arrays;
import java.util.Objects;

public final class ChapterFrame extends Id3Frame {
    private final Id3Frame[] subFrames;
    public final String chapterId;
    public final int startOffset;
    public final int endOffset;
    public final long startTime;
    public final long endTime;

    public ChapterFrame (String chapterId, int startOffset, int endOffset, long startTime, long endTime, Id3Frame[] subFrames) {
        super("CHAP");

        this.chapterId = chapterId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.startTime = startTime;
        this.endTime = endTime;
        this.subFrames = subFrames;
    }

    @Override
    public boolean equals(Object o4) {
        if (this == o4) {
            return true;
        }

        if (o4 == null || ChapterFrame.class != o4.getClass()) {
            return false;
        }

        ChapterFrame chapterFrame = (ChapterFrame) o4;

        // The sub-frames are compared element by element through their own equals.
        if (this.startOffset == chapterFrame.startOffset && this.endOffset == chapterFrame.endOffset && this.startTime == chapterFrame.startTime && this.endTime == chapterFrame.endTime && Objects.equals(this.chapterId, chapterFrame.chapterId) && Arrays.equals(this.subFrames, chapterFrame.subFrames)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The int cast keeps only the low 32 bits of each time, and subFrames is left out of the
        // hash. Because only fields that equals compares are used, equal frames still hash alike.
        int i4 = (((((((527 + this.startOffset) * 31) + this.endOffset) * 31) + ((int) this.startTime)) * 31) + ((int) this.endTime)) * 31;
        String str = this.chapterId;
        return i4 + (str != null ? str.hashCode() : 0);
    }
}
