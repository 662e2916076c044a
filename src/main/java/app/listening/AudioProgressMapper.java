/*
 * Converts in both directions between an audiobook's stored track-based progress and
 * ListeningProgress; the public methods only delegate to the private mappers.
 */
package app.listening;

import app.book.model.Audiobook;

public abstract class AudioProgressMapper {

  /**
   * Flattens the position into the record's three numeric fields, followed by percent, source and
   * document UUID; the book UUID is not copied, and a null progress throws NullPointerException.
   */
  private static AudioListeningProgress.TrackBased mapToRecord(ListeningProgress progress) {
    return new AudioListeningProgress.TrackBased(
      progress.getPosition().getTrackSeconds(),
      progress.getPosition().getTrackNumber(),
      progress.getPosition().getListenedAt(),
      progress.getPercent(),
      progress.getSource(),
      progress.getDocumentUuid()
    );
  }

  /**
   * Returns null when the audiobook has no progress or that progress has no document UUID;
   * otherwise the book UUID is taken from the audiobook, not from the progress.
   */
  private static ListeningProgress mapFromDocument(Audiobook audiobook) {
    AudioListeningProgress.TrackBased progress = audiobook.getProgress();
    if (progress == null) return null;

    String bookUUID = audiobook.getUuid();
    String documentUuid = progress.getDocumentUuid();
    if (documentUuid == null) return null;

    AudioDocumentPosition position = new AudioDocumentPosition(progress.getTrackSeconds(), progress.getTrackNumber(), progress.getListenedAt());
    return new ListeningProgress(bookUUID, documentUuid, position, progress.getSource(), progress.getPercent());
  }

  public static ListeningProgress toAudioProgress(Audiobook audiobook) {
    return mapFromDocument(audiobook);
  }

  public static AudioListeningProgress.TrackBased toRecord(ListeningProgress progress) {
    return mapToRecord(progress);
  }
}
