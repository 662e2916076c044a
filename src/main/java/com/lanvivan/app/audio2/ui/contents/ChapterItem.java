/*
 * Immutable value that holds one chapter's index, duration, availability, downloadability and
 * download size. equals compares all five fields, and hashCode folds the same five fields with
 * multiplier 31, so equal items always hash alike. This lets the type serve as a key in hash-based
 * collections.
 */
package com.lanvivan.app.audio2.ui.contents;

public final class ChapterItem {
    private final int index;

    private final long duration;

    private final boolean isAvailable;

    private final boolean isDownloadable;

    /**
     * Stored as given; the constructor does no unit conversion or range check on any field.
     */
    private final long downloadSizeMB;

    public ChapterItem(int index, long duration, boolean isAvailable, boolean isDownloadable, long downloadSizeMB) {
        this.index = index;
        this.duration = duration;
        this.isAvailable = isAvailable;
        this.isDownloadable = isDownloadable;
        this.downloadSizeMB = downloadSizeMB;
    }

    public final int getIndex() {
        return index;
    }

    public final long getDuration() {
        return duration;
    }

    public final boolean isAvailable() {
        return isAvailable;
    }

    public final boolean isDownloadable() {
        return isDownloadable;
    }

    public final long getDownloadSizeMB() {
        return downloadSizeMB;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut; the instanceof check then also rejects null.
        if (this == o) return true;
        if (!(o instanceof ChapterItem)) return false;

        ChapterItem that = (ChapterItem) o;

        if (index != that.index) return false;
        if (duration != that.duration) return false;
        if (isAvailable != that.isAvailable) return false;
        if (isDownloadable != that.isDownloadable) return false;
        if (downloadSizeMB != that.downloadSizeMB) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        // Example: index 2, duration 0, both flags false (1237 each) and size 0 give 62, then
        // 3159, then 99166, then 3074146; any overflow just wraps.
        result = Integer.hashCode(index);
        result = 31 * result + Long.hashCode(duration);
        result = 31 * result + Boolean.hashCode(isAvailable);
        result = 31 * result + Boolean.hashCode(isDownloadable);
        result = 31 * result + Long.hashCode(downloadSizeMB);

        return result;
    }

    /**
     * Lists the fields in declaration order, for logs and debugging.
     */
    public String toString() {
        return "ChapterItem(index=" + index + ", duration=" + duration + ", isAvailable=" + isAvailable + ", isDownloadable=" + isDownloadable + ", downloadSizeMB=" + downloadSizeMB + ")";
    }
}
