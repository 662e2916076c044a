/*
 * Immutable value for a position inside an audio document: a track number, the seconds into that
 * track, and a listenedAt timestamp. AudioProgressMapper builds it from a stored track-based
 * progress and reads the three fields back when writing a record.
 */
package app.listening;

public final class AudioDocumentPosition {
  private final int trackSeconds;
  private final int trackNumber;
  private final long listenedAt;

  public AudioDocumentPosition(int trackSeconds, int trackNumber, long listenedAt) {
    this.trackSeconds = trackSeconds;
    this.trackNumber = trackNumber;
    this.listenedAt = listenedAt;
  }

  public final long getListenedAt() {
    return this.listenedAt;
  }

  public final int getTrackNumber() {
    return this.trackNumber;
  }

  public final int getTrackSeconds() {
    return this.trackSeconds;
  }

  /**
   * Two positions are equal only when all three fields match, so the same spot in a track listened
   * to at a different time is a different position.
   */
  public boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof AudioDocumentPosition)) return false;
    AudioDocumentPosition that = (AudioDocumentPosition) object;
    if (this.trackSeconds != that.trackSeconds) return false;
    if (this.trackNumber != that.trackNumber) return false;
    return this.listenedAt == that.listenedAt;
  }

  /**
   * Combines the three field hashes in field order with the multiplier 31, so positions that are
   * equal always hash the same.
   */
  public int hashCode() {
    int result = Integer.hashCode(this.trackSeconds);
    result = 31 * result + Integer.hashCode(this.trackNumber);
    result = 31 * result + Long.hashCode(this.listenedAt);
    return result;
  }

  public String toString() {
    return "AudioDocumentPosition(trackSeconds=" + this.trackSeconds + ", trackNumber=" + this.trackNumber + ", listenedAt=" + this.listenedAt + ")";
  }
}
