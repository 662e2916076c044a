/*
 * Reads audiobooks joined with their audio cards and, where present, their listening progress, and
 * turns each joined row into an AudioComposite holding an AudiobookEntity, an AudioCardEntity and
 * a possibly null AudioProgressEntity. Every query selects all columns from Audiobooks
 * inner-joined to AudioCards and left-joined to audio_progress, then filters by card state,
 * audiobook uuid, or both, with one SQL placeholder per value in the caller's list. Results are
 * offered as coroutine Flows that re-run when any of the three tables changes, as suspend calls
 * that run once, or as an Rx Single. The list-returning paths share queryAudioComposites and all
 * paths share one source mapper. One-shot statements are released right after their single run,
 * while statements behind a Flow or Single are released only when their callable is finalized.
 */
package quote.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import app.data.audio.AudioProgressEntity;
import app.data.audio.AudioProgressSourceMapper;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.lanvivan.core.data.local.entity.table.AudioCardEntity;
import com.lanvivan.core.data.local.entity.table.AudiobookEntity;
import com.lanvivan.data.sync.audio.AudioProgressSource;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Apart from the two final fields set in the constructor, the class holds no state, so each query
 * method builds, binds and owns its own statement. Because the fields are never reassigned, one
 * instance can serve several queries at once; all per-query data lives in locals and in the
 * anonymous callables.
 */
public final class AudiobookDaoImpl extends ContentQueriesBase {
   /**
    * Used in two roles: DBUtil.query runs each statement against it, and CoroutinesRoom uses it
    * both to run suspend work and to watch the three joined tables for invalidation so that Flows
    * can re-query.
    */
   private final RoomDatabase database;
   /**
    * Built once per DAO and shared by every mapping path. It turns the text stored in
    * audio_progress_source into an AudioProgressSource. It is consulted only when a row actually
    * carries progress data.
    */
   private final AudioProgressSourceMapper sourceConverter;

   /**
    * Only the database is injected. The source mapper is created here rather than passed in, so
    * every DAO instance works with its own mapper object.
    */
   public AudiobookDaoImpl(RoomDatabase database) {
      this.database = database;
      this.sourceConverter = new AudioProgressSourceMapper();
   }

   /**
    * Returns an immutable empty list, so a caller asking this class for extra converter types gets
    * none. The only custom conversion this class performs, the progress source, comes from its own
    * field instead.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Maps every row from the cursor's current position to the end into one AudioComposite each. It
    * does not close the cursor, and each caller closes it in a finally block. All column positions
    * are resolved once before the loop, so reading each row costs only index lookups. Any missing
    * column makes the method throw before a single row is read.
    */
   private List<AudioComposite> queryAudioComposites(Cursor cursor) {
      // Columns are located by name because the query uses SELECT * across three tables. Their
      // positions follow the tables' column order, so a column added to any table would shift the
      // positions, but it would not break these name lookups.
      int colAudiobookUuid = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_uuid");
      int colInitUuid = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_init_uuid");
      int colTitle = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_title");
      int colOwnerCatalogTitle = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_owner_catalog_title");
      int colPublishers = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_publishers");
      int colAuthors = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_authors");
      int colAnnotation = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_annotation");
      int colLabels = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_labels");
      int colImage = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_image");
      int colLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_language");
      int colNarrator = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_narrator");
      int colTranslators = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_translators");
      int colShareLink = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_share_link");
      int colDuration = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_duration");
      int colListenersCount = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_listeners_count");
      int colIsAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_is_available");
      int colUnavailabilityReason = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_unavailability_reason");
      int colAccessRestrictions = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_access_restrictions");
      int colAccessRestrictionsV2 = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_access_restrictions_v2");
      int colCardUuid = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_card_uuid");
      int colFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_from_bookshelf_uuid");
      int colImpressionsCount = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_impressions_count");
      int colBookshelvesCount = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_bookshelves_count");
      int colVariantsCount = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_variants_count");
      int colSeries = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_series");
      int colExternalLinks = CursorUtil.getColumnIndexOrThrow(cursor, "audiobook_external_links");
      // These columns have no audiobook_ prefix, but they still belong to the audiobook. Their
      // values are passed to the AudiobookEntity constructor together with the prefixed ones.
      int colAgeRestriction = CursorUtil.getColumnIndexOrThrow(cursor, "age_restriction");
      // document_uuid does two jobs. It is stored on the audiobook, and it is also the key the
      // LEFT JOIN matches against audio_progress_document_uuid to attach progress.
      int colDocumentUuid = CursorUtil.getColumnIndexOrThrow(cursor, "document_uuid");
      int colSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(cursor, "synced_book_uuid");
      int colEditorAnnotation = CursorUtil.getColumnIndexOrThrow(cursor, "editor_annotation");
      int colTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
      int colIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "is_recap_available");
      // On every row this column equals audiobook_card_uuid, because that equality is the inner
      // JOIN condition. The card entity still reads its own column instead of reusing the
      // audiobook's value.
      int colAudioCardUuid = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_uuid");
      int colCardProgress = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_progress");
      int colCardSpeed = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_speed");
      int colCardState = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_state");
      int colCardLocalStatus = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_local_status");
      int colCardIsHidden = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_is_hidden");
      int colCardIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_is_in_child_library");
      int colCardChangesCount = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_changes_count");
      int colCardStartedAt = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_started_at");
      int colCardAccessedAt = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_accessed_at");
      int colCardFinishedAt = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_finished_at");
      int colCardPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_preview_finished_at");
      int colCardPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(cursor, "audio_card_preview_finished_in_cycle");
      // These eight indices feed both the presence test further down and, when it passes, the
      // AudioProgressEntity constructor. All of them must be resolved even for rows that turn out
      // to have no progress.
      int colProgressId = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_id");
      int colProgressAudiobookUuid = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_audiobook_uuid");
      int colProgressDocumentUuid = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_document_uuid");
      int colProgressTrackNumber = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_track_number");
      int colProgressTrackSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_track_seconds");
      int colProgressListenedAt = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_listened_at");
      int colProgressPercent = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_percent");
      int colProgressSource = CursorUtil.getColumnIndexOrThrow(cursor, "audio_progress_source");
      // The list is sized from the cursor's row count up front. With zero matching rows the loop
      // never runs and an empty list is returned, never null.
      List<AudioComposite> result = new ArrayList<>(cursor.getCount());

      // moveToNext advances from wherever the cursor currently is. A freshly queried cursor sits
      // before the first row, so every row is read. If a caller moved the cursor first, the rows
      // before its position would be skipped.
      while (cursor.moveToNext()) {
         // Columns read without an isNull check, here uuid, title, authors, labels and image, are
         // those the entity takes as required values. The other text columns use the isNull guard
         // so that SQL NULL reaches the entity as Java null.
         String uuid = cursor.getString(colAudiobookUuid);
         String initUuid = cursor.isNull(colInitUuid) ? null : cursor.getString(colInitUuid);
         String title = cursor.getString(colTitle);
         String ownerCatalogTitle = cursor.isNull(colOwnerCatalogTitle) ? null : cursor.getString(colOwnerCatalogTitle);
         String publishers = cursor.isNull(colPublishers) ? null : cursor.getString(colPublishers);
         String authors = cursor.getString(colAuthors);
         String annotation = cursor.isNull(colAnnotation) ? null : cursor.getString(colAnnotation);
         String labels = cursor.getString(colLabels);
         String image = cursor.getString(colImage);
         String language = cursor.isNull(colLanguage) ? null : cursor.getString(colLanguage);
         String narrator = cursor.isNull(colNarrator) ? null : cursor.getString(colNarrator);
         String translators = cursor.isNull(colTranslators) ? null : cursor.getString(colTranslators);
         String shareLink = cursor.isNull(colShareLink) ? null : cursor.getString(colShareLink);
         // Numeric columns are boxed only when non-null. An unknown duration therefore stays null
         // and is not confused with a stored 0.
         Integer duration = cursor.isNull(colDuration) ? null : Integer.valueOf(cursor.getInt(colDuration));
         Integer listenersCount = cursor.isNull(colListenersCount) ? null : Integer.valueOf(cursor.getInt(colListenersCount));
         // Flags are stored as integers and read in two steps: first a nullable Integer, then a
         // Boolean. Example: 0 gives false, 1 or 2 gives true, and NULL gives null, so a third
         // "unknown" state survives the mapping.
         Integer isAvailableValue = cursor.isNull(colIsAvailable) ? null : Integer.valueOf(cursor.getInt(colIsAvailable));
         Boolean isAvailable = isAvailableValue == null ? null : Boolean.valueOf(isAvailableValue.intValue() != 0);
         String unavailabilityReason = cursor.isNull(colUnavailabilityReason) ? null : cursor.getString(colUnavailabilityReason);
         String accessRestrictions = cursor.isNull(colAccessRestrictions) ? null : cursor.getString(colAccessRestrictions);
         String accessRestrictionsV2 = cursor.isNull(colAccessRestrictionsV2) ? null : cursor.getString(colAccessRestrictionsV2);
         String cardUuid = cursor.isNull(colCardUuid) ? null : cursor.getString(colCardUuid);
         String fromBookshelfUuid = cursor.isNull(colFromBookshelfUuid) ? null : cursor.getString(colFromBookshelfUuid);
         Integer impressionsCount = cursor.isNull(colImpressionsCount) ? null : Integer.valueOf(cursor.getInt(colImpressionsCount));
         Integer bookshelvesCount = cursor.isNull(colBookshelvesCount) ? null : Integer.valueOf(cursor.getInt(colBookshelvesCount));
         Integer variantsCount = cursor.isNull(colVariantsCount) ? null : Integer.valueOf(cursor.getInt(colVariantsCount));
         String series = cursor.isNull(colSeries) ? null : cursor.getString(colSeries);
         String externalLinks = cursor.isNull(colExternalLinks) ? null : cursor.getString(colExternalLinks);
         String ageRestriction = cursor.isNull(colAgeRestriction) ? null : cursor.getString(colAgeRestriction);
         String documentUuid = cursor.isNull(colDocumentUuid) ? null : cursor.getString(colDocumentUuid);
         String syncedBookUuid = cursor.isNull(colSyncedBookUuid) ? null : cursor.getString(colSyncedBookUuid);
         String editorAnnotation = cursor.isNull(colEditorAnnotation) ? null : cursor.getString(colEditorAnnotation);
         String tags = cursor.isNull(colTags) ? null : cursor.getString(colTags);
         Integer isRecapAvailableValue = cursor.isNull(colIsRecapAvailable) ? null : Integer.valueOf(cursor.getInt(colIsRecapAvailable));
         Boolean isRecapAvailable = isRecapAvailableValue == null ? null : Boolean.valueOf(isRecapAvailableValue.intValue() != 0);
         // Every argument is positional, and many neighbours share the String or Integer type.
         // Swapping two columns or two constructor parameters would compile and silently store,
         // for example, the narrator as the language. Keep this order in step with
         // AudiobookEntity's parameter list.
         AudiobookEntity audiobookEntity = new AudiobookEntity(uuid, initUuid, title, ownerCatalogTitle, publishers, authors, annotation, labels, image, language, narrator, translators, shareLink, duration, listenersCount, isAvailable, unavailabilityReason, accessRestrictions, accessRestrictionsV2, cardUuid, fromBookshelfUuid, impressionsCount, bookshelvesCount, variantsCount, series, externalLinks, ageRestriction, documentUuid, syncedBookUuid, editorAnnotation, tags, isRecapAvailable);
         String audioCardUuid = cursor.getString(colAudioCardUuid);
         Integer progress = cursor.isNull(colCardProgress) ? null : Integer.valueOf(cursor.getInt(colCardProgress));
         // Speed, state and local status are read without null checks. Speed is a primitive float,
         // so the entity always receives a number here, never null.
         float speed = cursor.getFloat(colCardSpeed);
         String state = cursor.getString(colCardState);
         String localStatus = cursor.getString(colCardLocalStatus);
         Integer isHiddenValue = cursor.isNull(colCardIsHidden) ? null : Integer.valueOf(cursor.getInt(colCardIsHidden));
         Boolean isHidden = isHiddenValue == null ? null : Boolean.valueOf(isHiddenValue.intValue() != 0);
         Integer isInChildLibraryValue = cursor.isNull(colCardIsInChildLibrary) ? null : Integer.valueOf(cursor.getInt(colCardIsInChildLibrary));
         Boolean isInChildLibrary = isInChildLibraryValue == null ? null : Boolean.valueOf(isInChildLibraryValue.intValue() != 0);
         // The change counter and the started, accessed and finished timestamps keep SQL NULL as
         // null Long values. That lets "never happened" differ from a stored 0.
         Long changesCount = cursor.isNull(colCardChangesCount) ? null : Long.valueOf(cursor.getLong(colCardChangesCount));
         Long startedAt = cursor.isNull(colCardStartedAt) ? null : Long.valueOf(cursor.getLong(colCardStartedAt));
         Long accessedAt = cursor.isNull(colCardAccessedAt) ? null : Long.valueOf(cursor.getLong(colCardAccessedAt));
         Long finishedAt = cursor.isNull(colCardFinishedAt) ? null : Long.valueOf(cursor.getLong(colCardFinishedAt));
         // Unlike the neighbouring timestamps, the preview finish time is read straight into a
         // primitive long with no isNull check. The card entity therefore always gets a plain
         // number for it.
         long previewFinishedAt = cursor.getLong(colCardPreviewFinishedAt);
         String previewFinishedInCycle = cursor.isNull(colCardPreviewFinishedInCycle) ? null : cursor.getString(colCardPreviewFinishedInCycle);
         // The card is built from the AudioCards half of the row. It depends on nothing from the
         // audiobook or progress columns.
         AudioCardEntity audioCardEntity = new AudioCardEntity(audioCardUuid, progress, speed, state, localStatus, isHidden, isInChildLibrary, changesCount, startedAt, accessedAt, finishedAt, previewFinishedAt, previewFinishedInCycle);
         // The LEFT JOIN leaves every progress column null when there is no progress row
         AudioProgressEntity audioProgressEntity = null;
         // A progress entity is built if any single one of the eight progress columns is non-null.
         // Example: if a matched progress row has only its source set to NULL, this test still
         // passes, and null is handed on to the source mapper.
         if (!cursor.isNull(colProgressId) || !cursor.isNull(colProgressAudiobookUuid) || !cursor.isNull(colProgressDocumentUuid) || !cursor.isNull(colProgressTrackNumber) || !cursor.isNull(colProgressTrackSeconds) || !cursor.isNull(colProgressListenedAt) || !cursor.isNull(colProgressPercent) || !cursor.isNull(colProgressSource)) {
            // Inside this branch every progress column is read as a primitive or plain String
            // without per-column null checks. The presence test above is the only null handling
            // for this part of the row.
            long progressId = cursor.getLong(colProgressId);
            String progressAudiobookUuid = cursor.getString(colProgressAudiobookUuid);
            String progressDocumentUuid = cursor.getString(colProgressDocumentUuid);
            int trackNumber = cursor.getInt(colProgressTrackNumber);
            int trackSeconds = cursor.getInt(colProgressTrackSeconds);
            long listenedAt = cursor.getLong(colProgressListenedAt);
            int percent = cursor.getInt(colProgressPercent);
            String sourceValue = cursor.getString(colProgressSource);
            // The stored source text is converted through the shared mapper. What an unrecognised
            // or null value becomes is decided entirely by AudioProgressSourceMapper.
            AudioProgressSource source = sourceConverter.fromValue(sourceValue);
            audioProgressEntity = new AudioProgressEntity(progressId, progressAudiobookUuid, progressDocumentUuid, trackNumber, trackSeconds, listenedAt, percent, source);
         }

         // One composite is added per joined row, not per audiobook. Example: if two
         // audio_progress rows share one document_uuid, the same audiobook and card appear twice
         // in the result, each time with a different progress entity.
         result.add(new AudioComposite(audiobookEntity, audioCardEntity, audioProgressEntity));
      }

      return result;
   }

   @Override
   public Flow observeAll(List audioCardFilterStates) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("\n");
      _stringBuilder.append("        SELECT");
      _stringBuilder.append("\n");
      _stringBuilder.append("            *");
      _stringBuilder.append("\n");
      _stringBuilder.append("        FROM");
      _stringBuilder.append("\n");
      _stringBuilder.append("            Audiobooks");
      _stringBuilder.append("\n");
      _stringBuilder.append("        JOIN");
      _stringBuilder.append("\n");
      // Because this is an inner join, an audiobook whose card uuid matches no AudioCards row, or
      // is null, never appears in the results.
      _stringBuilder.append("            AudioCards ON audiobook_card_uuid = audio_card_uuid");
      _stringBuilder.append("\n");
      _stringBuilder.append("        LEFT JOIN");
      _stringBuilder.append("\n");
      // The left join keeps audiobooks that have no progress row. Their progress columns come back
      // null, which the mapper turns into a null progress entity.
      _stringBuilder.append("            audio_progress ON document_uuid = audio_progress_document_uuid");
      _stringBuilder.append("\n");
      _stringBuilder.append("        WHERE");
      _stringBuilder.append("\n");
      _stringBuilder.append("            audio_card_state IN (");
      // One placeholder is appended per requested state. Example: three states give "IN (?,?,?)",
      // while an empty list gives "IN ()" and zero bind arguments.
      int _inputSize = audioCardFilterStates.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      _stringBuilder.append("\n");
      _stringBuilder.append("        ");
      String _sql = _stringBuilder.toString();
      // The declared argument count must equal the number of placeholders just written and the
      // number of bindString calls below. The statement comes from Room's pool and is returned
      // there on release.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
      // SQLite bind positions start at 1, not 0, so the first state goes to position 1.
      int _argIndex = 1;

      // The raw list is cast to List<String>, so each element is used as a String. An element of
      // any other type would throw ClassCastException here, before any Flow is returned.
      for (String _item : (List<String>) audioCardFilterStates) {
         _statement.bindString(_argIndex, _item);
         ++_argIndex;
      }

      // The Flow re-runs the callable and emits a fresh list whenever Room reports a write to
      // Audiobooks, AudioCards or audio_progress. A change to any one of the three can alter the
      // joined rows. The query runs outside a transaction.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"Audiobooks", "AudioCards", "audio_progress"}, new Callable<List<AudioComposite>>() {
         @Override
         public List<AudioComposite> call() {
            // No copy of the cursor is made and no cancellation signal is passed, so a running
            // query can't be aborted from here. It reads the result directly.
            Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               return queryAudioComposites(_cursor);
            } finally {
               // Closing in finally frees the cursor on every run, including runs where mapping
               // throws, for example because a column is missing.
               _cursor.close();
            }
         }

         // The query stays bound while the flow may re-run it
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Object getByUuidSuspend(String audiobookUuid, Continuation continuation) {
      // Filters by exact audiobook uuid with one placeholder. The joins match the list queries, so
      // an audiobook without a matching card row is not found.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            Audiobooks\n        JOIN\n            AudioCards ON audiobook_card_uuid = audio_card_uuid\n        LEFT JOIN\n            audio_progress ON document_uuid = audio_progress_document_uuid\n        WHERE audiobook_uuid = ?\n    ", 1);
      _statement.bindString(1, audiobookUuid);
      // The same signal goes to both CoroutinesRoom.execute and DBUtil.query. Cancelling the
      // calling coroutine can then interrupt the SQLite query itself, not just the waiting for its
      // result.
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<AudioComposite>() {
         @Override
         public AudioComposite call() {
            Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
            AudioComposite _result;
            try {
               // The column lookups repeat the list helper's inline because only one row is
               // mapped. Here a missing column throws inside the try block, and the finally still
               // closes the cursor and releases the statement.
               int colAudiobookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_uuid");
               int colInitUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_init_uuid");
               int colTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_title");
               int colOwnerCatalogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_owner_catalog_title");
               int colPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_publishers");
               int colAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_authors");
               int colAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_annotation");
               int colLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_labels");
               int colImage = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_image");
               int colLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_language");
               int colNarrator = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_narrator");
               int colTranslators = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_translators");
               int colShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_share_link");
               int colDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_duration");
               int colListenersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_listeners_count");
               int colIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_is_available");
               int colUnavailabilityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_unavailability_reason");
               int colAccessRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_access_restrictions");
               int colAccessRestrictionsV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_access_restrictions_v2");
               int colCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_card_uuid");
               int colFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_from_bookshelf_uuid");
               int colImpressionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_impressions_count");
               int colBookshelvesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_bookshelves_count");
               int colVariantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_variants_count");
               int colSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_series");
               int colExternalLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_external_links");
               int colAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
               int colDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "document_uuid");
               int colSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
               int colEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
               int colTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
               int colIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
               int colAudioCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_uuid");
               int colCardProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_progress");
               int colCardSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_speed");
               int colCardState = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_state");
               int colCardLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_local_status");
               int colCardIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_is_hidden");
               int colCardIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_is_in_child_library");
               int colCardChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_changes_count");
               int colCardStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_started_at");
               int colCardAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_accessed_at");
               int colCardFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_finished_at");
               int colCardPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_preview_finished_at");
               int colCardPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_preview_finished_in_cycle");
               int colProgressId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_id");
               int colProgressAudiobookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_audiobook_uuid");
               int colProgressDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_document_uuid");
               int colProgressTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_track_number");
               int colProgressTrackSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_track_seconds");
               int colProgressListenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_listened_at");
               int colProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_percent");
               int colProgressSource = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_source");
               // Only the first row is mapped. If several progress rows join to this audiobook,
               // just one composite comes back, and since the query has no ORDER BY, which
               // progress row comes first is not fixed.
               if (_cursor.moveToFirst()) {
                  String uuid = _cursor.getString(colAudiobookUuid);
                  String initUuid = _cursor.isNull(colInitUuid) ? null : _cursor.getString(colInitUuid);
                  String title = _cursor.getString(colTitle);
                  String ownerCatalogTitle = _cursor.isNull(colOwnerCatalogTitle) ? null : _cursor.getString(colOwnerCatalogTitle);
                  String publishers = _cursor.isNull(colPublishers) ? null : _cursor.getString(colPublishers);
                  String authors = _cursor.getString(colAuthors);
                  String annotation = _cursor.isNull(colAnnotation) ? null : _cursor.getString(colAnnotation);
                  String labels = _cursor.getString(colLabels);
                  String image = _cursor.getString(colImage);
                  String language = _cursor.isNull(colLanguage) ? null : _cursor.getString(colLanguage);
                  String narrator = _cursor.isNull(colNarrator) ? null : _cursor.getString(colNarrator);
                  String translators = _cursor.isNull(colTranslators) ? null : _cursor.getString(colTranslators);
                  String shareLink = _cursor.isNull(colShareLink) ? null : _cursor.getString(colShareLink);
                  Integer duration = _cursor.isNull(colDuration) ? null : Integer.valueOf(_cursor.getInt(colDuration));
                  Integer listenersCount = _cursor.isNull(colListenersCount) ? null : Integer.valueOf(_cursor.getInt(colListenersCount));
                  Integer isAvailableValue = _cursor.isNull(colIsAvailable) ? null : Integer.valueOf(_cursor.getInt(colIsAvailable));
                  Boolean isAvailable = isAvailableValue == null ? null : Boolean.valueOf(isAvailableValue.intValue() != 0);
                  String unavailabilityReason = _cursor.isNull(colUnavailabilityReason) ? null : _cursor.getString(colUnavailabilityReason);
                  String accessRestrictions = _cursor.isNull(colAccessRestrictions) ? null : _cursor.getString(colAccessRestrictions);
                  String accessRestrictionsV2 = _cursor.isNull(colAccessRestrictionsV2) ? null : _cursor.getString(colAccessRestrictionsV2);
                  String cardUuid = _cursor.isNull(colCardUuid) ? null : _cursor.getString(colCardUuid);
                  String fromBookshelfUuid = _cursor.isNull(colFromBookshelfUuid) ? null : _cursor.getString(colFromBookshelfUuid);
                  Integer impressionsCount = _cursor.isNull(colImpressionsCount) ? null : Integer.valueOf(_cursor.getInt(colImpressionsCount));
                  Integer bookshelvesCount = _cursor.isNull(colBookshelvesCount) ? null : Integer.valueOf(_cursor.getInt(colBookshelvesCount));
                  Integer variantsCount = _cursor.isNull(colVariantsCount) ? null : Integer.valueOf(_cursor.getInt(colVariantsCount));
                  String series = _cursor.isNull(colSeries) ? null : _cursor.getString(colSeries);
                  String externalLinks = _cursor.isNull(colExternalLinks) ? null : _cursor.getString(colExternalLinks);
                  String ageRestriction = _cursor.isNull(colAgeRestriction) ? null : _cursor.getString(colAgeRestriction);
                  String documentUuid = _cursor.isNull(colDocumentUuid) ? null : _cursor.getString(colDocumentUuid);
                  String syncedBookUuid = _cursor.isNull(colSyncedBookUuid) ? null : _cursor.getString(colSyncedBookUuid);
                  String editorAnnotation = _cursor.isNull(colEditorAnnotation) ? null : _cursor.getString(colEditorAnnotation);
                  String tags = _cursor.isNull(colTags) ? null : _cursor.getString(colTags);
                  Integer isRecapAvailableValue = _cursor.isNull(colIsRecapAvailable) ? null : Integer.valueOf(_cursor.getInt(colIsRecapAvailable));
                  Boolean isRecapAvailable = isRecapAvailableValue == null ? null : Boolean.valueOf(isRecapAvailableValue.intValue() != 0);
                  AudiobookEntity audiobookEntity = new AudiobookEntity(uuid, initUuid, title, ownerCatalogTitle, publishers, authors, annotation, labels, image, language, narrator, translators, shareLink, duration, listenersCount, isAvailable, unavailabilityReason, accessRestrictions, accessRestrictionsV2, cardUuid, fromBookshelfUuid, impressionsCount, bookshelvesCount, variantsCount, series, externalLinks, ageRestriction, documentUuid, syncedBookUuid, editorAnnotation, tags, isRecapAvailable);
                  String audioCardUuid = _cursor.getString(colAudioCardUuid);
                  Integer progress = _cursor.isNull(colCardProgress) ? null : Integer.valueOf(_cursor.getInt(colCardProgress));
                  float speed = _cursor.getFloat(colCardSpeed);
                  String state = _cursor.getString(colCardState);
                  String localStatus = _cursor.getString(colCardLocalStatus);
                  Integer isHiddenValue = _cursor.isNull(colCardIsHidden) ? null : Integer.valueOf(_cursor.getInt(colCardIsHidden));
                  Boolean isHidden = isHiddenValue == null ? null : Boolean.valueOf(isHiddenValue.intValue() != 0);
                  Integer isInChildLibraryValue = _cursor.isNull(colCardIsInChildLibrary) ? null : Integer.valueOf(_cursor.getInt(colCardIsInChildLibrary));
                  Boolean isInChildLibrary = isInChildLibraryValue == null ? null : Boolean.valueOf(isInChildLibraryValue.intValue() != 0);
                  Long changesCount = _cursor.isNull(colCardChangesCount) ? null : Long.valueOf(_cursor.getLong(colCardChangesCount));
                  Long startedAt = _cursor.isNull(colCardStartedAt) ? null : Long.valueOf(_cursor.getLong(colCardStartedAt));
                  Long accessedAt = _cursor.isNull(colCardAccessedAt) ? null : Long.valueOf(_cursor.getLong(colCardAccessedAt));
                  Long finishedAt = _cursor.isNull(colCardFinishedAt) ? null : Long.valueOf(_cursor.getLong(colCardFinishedAt));
                  long previewFinishedAt = _cursor.getLong(colCardPreviewFinishedAt);
                  String previewFinishedInCycle = _cursor.isNull(colCardPreviewFinishedInCycle) ? null : _cursor.getString(colCardPreviewFinishedInCycle);
                  AudioCardEntity audioCardEntity = new AudioCardEntity(audioCardUuid, progress, speed, state, localStatus, isHidden, isInChildLibrary, changesCount, startedAt, accessedAt, finishedAt, previewFinishedAt, previewFinishedInCycle);
                  // The LEFT JOIN leaves every progress column null when there is no progress row
                  AudioProgressEntity audioProgressEntity = null;
                  // The same any-column-non-null test as in the list mapper decides whether this
                  // single row carries progress.
                  if (!_cursor.isNull(colProgressId) || !_cursor.isNull(colProgressAudiobookUuid) || !_cursor.isNull(colProgressDocumentUuid) || !_cursor.isNull(colProgressTrackNumber) || !_cursor.isNull(colProgressTrackSeconds) || !_cursor.isNull(colProgressListenedAt) || !_cursor.isNull(colProgressPercent) || !_cursor.isNull(colProgressSource)) {
                     long progressId = _cursor.getLong(colProgressId);
                     String progressAudiobookUuid = _cursor.getString(colProgressAudiobookUuid);
                     String progressDocumentUuid = _cursor.getString(colProgressDocumentUuid);
                     int trackNumber = _cursor.getInt(colProgressTrackNumber);
                     int trackSeconds = _cursor.getInt(colProgressTrackSeconds);
                     long listenedAt = _cursor.getLong(colProgressListenedAt);
                     int percent = _cursor.getInt(colProgressPercent);
                     String sourceValue = _cursor.getString(colProgressSource);
                     AudioProgressSource source = sourceConverter.fromValue(sourceValue);
                     audioProgressEntity = new AudioProgressEntity(progressId, progressAudiobookUuid, progressDocumentUuid, trackNumber, trackSeconds, listenedAt, percent, source);
                  }

                  _result = new AudioComposite(audiobookEntity, audioCardEntity, audioProgressEntity);
               } else {
                  // No row means no audiobook with this uuid that also has a matching card. The
                  // caller receives null instead of an exception.
                  _result = null;
               }
            } finally {
               _cursor.close();
               // The statement is released right after its only run and goes back to Room's pool.
               // Unlike the Flow paths, nothing can execute it again, so holding it any longer
               // would serve no purpose.
               _statement.release();
            }

            return _result;
         }
      }, continuation);
   }

   @Override
   public Object queryUuidsWithFields(List audiobookUuids, String[] audioCardStates, Continuation continuation) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("\n");
      _stringBuilder.append("        SELECT");
      _stringBuilder.append("\n");
      _stringBuilder.append("            *");
      _stringBuilder.append("\n");
      _stringBuilder.append("        FROM");
      _stringBuilder.append("\n");
      _stringBuilder.append("            Audiobooks");
      _stringBuilder.append("\n");
      _stringBuilder.append("        JOIN");
      _stringBuilder.append("\n");
      _stringBuilder.append("            AudioCards ON audiobook_card_uuid = audio_card_uuid");
      _stringBuilder.append("\n");
      _stringBuilder.append("        LEFT JOIN");
      _stringBuilder.append("\n");
      _stringBuilder.append("            audio_progress ON document_uuid = audio_progress_document_uuid");
      _stringBuilder.append("\n");
      _stringBuilder.append("        WHERE");
      _stringBuilder.append("\n");
      // The uuid placeholders come first in the SQL text, so the uuid values must occupy the first
      // bind positions.
      _stringBuilder.append("            audiobook_uuid IN (");
      int _inputSize = audiobookUuids.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND audio_card_state IN (");
      int _statesSize = audioCardStates.length;
      // The state placeholders follow the uuid list. An empty array yields "IN ()" with no bind
      // positions, just as an empty uuid list does.
      StringUtil.appendPlaceholders(_stringBuilder, _statesSize);
      _stringBuilder.append(")");
      _stringBuilder.append("\n");
      _stringBuilder.append("    ");
      String _sql = _stringBuilder.toString();
      // The total argument count is uuids plus states. It must match the placeholders written
      // across both IN lists.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _statesSize + _inputSize);
      int _argIndex = 1;

      for (String _item : (List<String>) audiobookUuids) {
         _statement.bindString(_argIndex, _item);
         ++_argIndex;
      }

      // States start right after the last uuid position. Example: with 3 uuids bound at 1, 2 and
      // 3, the first of 2 states goes to position 4 and the second to 5, for 5 arguments in all.
      int _stateIndex = _inputSize + 1;

      for (String _item : audioCardStates) {
         _statement.bindString(_stateIndex, _item);
         ++_stateIndex;
      }

      // A cancellation signal links coroutine cancellation to the running query, as in the
      // single-uuid lookup.
      CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<AudioComposite>>() {
         @Override
         public List<AudioComposite> call() {
            Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
            try {
               return queryAudioComposites(_cursor);
            } finally {
               _cursor.close();
               // Released in finally after the one run. The cursor is closed first, because it was
               // produced by this statement.
               _statement.release();
            }
         }
      }, continuation);
   }

   @Override
   public Flow observeByUuids(List audioCardFilterStates) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("\n");
      _stringBuilder.append("        SELECT");
      _stringBuilder.append("\n");
      _stringBuilder.append("            *");
      _stringBuilder.append("\n");
      _stringBuilder.append("        FROM");
      _stringBuilder.append("\n");
      _stringBuilder.append("            Audiobooks");
      _stringBuilder.append("\n");
      _stringBuilder.append("        JOIN");
      _stringBuilder.append("\n");
      _stringBuilder.append("            AudioCards ON audiobook_card_uuid = audio_card_uuid");
      _stringBuilder.append("\n");
      _stringBuilder.append("        LEFT JOIN");
      _stringBuilder.append("\n");
      _stringBuilder.append("            audio_progress ON document_uuid = audio_progress_document_uuid");
      _stringBuilder.append("\n");
      _stringBuilder.append("        WHERE");
      _stringBuilder.append("\n");
      _stringBuilder.append("            audio_card_state IN (");
      int _inputSize = audioCardFilterStates.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      _stringBuilder.append("\n");
      _stringBuilder.append("        ");
      String _sql = _stringBuilder.toString();
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
      int _argIndex = 1;

      for (String _item : (List<String>) audioCardFilterStates) {
         _statement.bindString(_argIndex, _item);
         ++_argIndex;
      }

      // The same three tables are watched, so a write to any of them re-emits the full filtered
      // list.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"Audiobooks", "AudioCards", "audio_progress"}, new Callable<List<AudioComposite>>() {
         @Override
         public List<AudioComposite> call() {
            Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               return queryAudioComposites(_cursor);
            } finally {
               _cursor.close();
            }
         }

         // The query stays bound while the flow may re-run it
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Flow observeByUuidOne(String audiobookUuid) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            Audiobooks\n        JOIN\n            AudioCards ON audiobook_card_uuid = audio_card_uuid\n        LEFT JOIN\n            audio_progress ON document_uuid = audio_progress_document_uuid\n        WHERE audiobook_uuid = ?\n    ", 1);
      _statement.bindString(1, audiobookUuid);
      // The callable is typed to a single composite rather than a list, so each re-run maps at
      // most one row.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"Audiobooks", "AudioCards", "audio_progress"}, new Callable<AudioComposite>() {
         @Override
         public AudioComposite call() {
            Cursor _cursor = DBUtil.query(database, _statement, false, null);
            AudioComposite _result;
            try {
               int colAudiobookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_uuid");
               int colInitUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_init_uuid");
               int colTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_title");
               int colOwnerCatalogTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_owner_catalog_title");
               int colPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_publishers");
               int colAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_authors");
               int colAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_annotation");
               int colLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_labels");
               int colImage = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_image");
               int colLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_language");
               int colNarrator = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_narrator");
               int colTranslators = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_translators");
               int colShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_share_link");
               int colDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_duration");
               int colListenersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_listeners_count");
               int colIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_is_available");
               int colUnavailabilityReason = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_unavailability_reason");
               int colAccessRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_access_restrictions");
               int colAccessRestrictionsV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_access_restrictions_v2");
               int colCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_card_uuid");
               int colFromBookshelfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_from_bookshelf_uuid");
               int colImpressionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_impressions_count");
               int colBookshelvesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_bookshelves_count");
               int colVariantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_variants_count");
               int colSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_series");
               int colExternalLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobook_external_links");
               int colAgeRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
               int colDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "document_uuid");
               int colSyncedBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_book_uuid");
               int colEditorAnnotation = CursorUtil.getColumnIndexOrThrow(_cursor, "editor_annotation");
               int colTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
               int colIsRecapAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recap_available");
               int colAudioCardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_uuid");
               int colCardProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_progress");
               int colCardSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_speed");
               int colCardState = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_state");
               int colCardLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_local_status");
               int colCardIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_is_hidden");
               int colCardIsInChildLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_is_in_child_library");
               int colCardChangesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_changes_count");
               int colCardStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_started_at");
               int colCardAccessedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_accessed_at");
               int colCardFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_finished_at");
               int colCardPreviewFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_preview_finished_at");
               int colCardPreviewFinishedInCycle = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_card_preview_finished_in_cycle");
               int colProgressId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_id");
               int colProgressAudiobookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_audiobook_uuid");
               int colProgressDocumentUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_document_uuid");
               int colProgressTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_track_number");
               int colProgressTrackSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_track_seconds");
               int colProgressListenedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_listened_at");
               int colProgressPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_percent");
               int colProgressSource = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_progress_source");
               // As in the suspend lookup, only the first joined row is mapped, and with several
               // progress rows the one chosen is not fixed by the query.
               if (_cursor.moveToFirst()) {
                  String uuid = _cursor.getString(colAudiobookUuid);
                  String initUuid = _cursor.isNull(colInitUuid) ? null : _cursor.getString(colInitUuid);
                  String title = _cursor.getString(colTitle);
                  String ownerCatalogTitle = _cursor.isNull(colOwnerCatalogTitle) ? null : _cursor.getString(colOwnerCatalogTitle);
                  String publishers = _cursor.isNull(colPublishers) ? null : _cursor.getString(colPublishers);
                  String authors = _cursor.getString(colAuthors);
                  String annotation = _cursor.isNull(colAnnotation) ? null : _cursor.getString(colAnnotation);
                  String labels = _cursor.getString(colLabels);
                  String image = _cursor.getString(colImage);
                  String language = _cursor.isNull(colLanguage) ? null : _cursor.getString(colLanguage);
                  String narrator = _cursor.isNull(colNarrator) ? null : _cursor.getString(colNarrator);
                  String translators = _cursor.isNull(colTranslators) ? null : _cursor.getString(colTranslators);
                  String shareLink = _cursor.isNull(colShareLink) ? null : _cursor.getString(colShareLink);
                  Integer duration = _cursor.isNull(colDuration) ? null : Integer.valueOf(_cursor.getInt(colDuration));
                  Integer listenersCount = _cursor.isNull(colListenersCount) ? null : Integer.valueOf(_cursor.getInt(colListenersCount));
                  Integer isAvailableValue = _cursor.isNull(colIsAvailable) ? null : Integer.valueOf(_cursor.getInt(colIsAvailable));
                  Boolean isAvailable = isAvailableValue == null ? null : Boolean.valueOf(isAvailableValue.intValue() != 0);
                  String unavailabilityReason = _cursor.isNull(colUnavailabilityReason) ? null : _cursor.getString(colUnavailabilityReason);
                  String accessRestrictions = _cursor.isNull(colAccessRestrictions) ? null : _cursor.getString(colAccessRestrictions);
                  String accessRestrictionsV2 = _cursor.isNull(colAccessRestrictionsV2) ? null : _cursor.getString(colAccessRestrictionsV2);
                  String cardUuid = _cursor.isNull(colCardUuid) ? null : _cursor.getString(colCardUuid);
                  String fromBookshelfUuid = _cursor.isNull(colFromBookshelfUuid) ? null : _cursor.getString(colFromBookshelfUuid);
                  Integer impressionsCount = _cursor.isNull(colImpressionsCount) ? null : Integer.valueOf(_cursor.getInt(colImpressionsCount));
                  Integer bookshelvesCount = _cursor.isNull(colBookshelvesCount) ? null : Integer.valueOf(_cursor.getInt(colBookshelvesCount));
                  Integer variantsCount = _cursor.isNull(colVariantsCount) ? null : Integer.valueOf(_cursor.getInt(colVariantsCount));
                  String series = _cursor.isNull(colSeries) ? null : _cursor.getString(colSeries);
                  String externalLinks = _cursor.isNull(colExternalLinks) ? null : _cursor.getString(colExternalLinks);
                  String ageRestriction = _cursor.isNull(colAgeRestriction) ? null : _cursor.getString(colAgeRestriction);
                  String documentUuid = _cursor.isNull(colDocumentUuid) ? null : _cursor.getString(colDocumentUuid);
                  String syncedBookUuid = _cursor.isNull(colSyncedBookUuid) ? null : _cursor.getString(colSyncedBookUuid);
                  String editorAnnotation = _cursor.isNull(colEditorAnnotation) ? null : _cursor.getString(colEditorAnnotation);
                  String tags = _cursor.isNull(colTags) ? null : _cursor.getString(colTags);
                  Integer isRecapAvailableValue = _cursor.isNull(colIsRecapAvailable) ? null : Integer.valueOf(_cursor.getInt(colIsRecapAvailable));
                  Boolean isRecapAvailable = isRecapAvailableValue == null ? null : Boolean.valueOf(isRecapAvailableValue.intValue() != 0);
                  AudiobookEntity audiobookEntity = new AudiobookEntity(uuid, initUuid, title, ownerCatalogTitle, publishers, authors, annotation, labels, image, language, narrator, translators, shareLink, duration, listenersCount, isAvailable, unavailabilityReason, accessRestrictions, accessRestrictionsV2, cardUuid, fromBookshelfUuid, impressionsCount, bookshelvesCount, variantsCount, series, externalLinks, ageRestriction, documentUuid, syncedBookUuid, editorAnnotation, tags, isRecapAvailable);
                  String audioCardUuid = _cursor.getString(colAudioCardUuid);
                  Integer progress = _cursor.isNull(colCardProgress) ? null : Integer.valueOf(_cursor.getInt(colCardProgress));
                  float speed = _cursor.getFloat(colCardSpeed);
                  String state = _cursor.getString(colCardState);
                  String localStatus = _cursor.getString(colCardLocalStatus);
                  Integer isHiddenValue = _cursor.isNull(colCardIsHidden) ? null : Integer.valueOf(_cursor.getInt(colCardIsHidden));
                  Boolean isHidden = isHiddenValue == null ? null : Boolean.valueOf(isHiddenValue.intValue() != 0);
                  Integer isInChildLibraryValue = _cursor.isNull(colCardIsInChildLibrary) ? null : Integer.valueOf(_cursor.getInt(colCardIsInChildLibrary));
                  Boolean isInChildLibrary = isInChildLibraryValue == null ? null : Boolean.valueOf(isInChildLibraryValue.intValue() != 0);
                  Long changesCount = _cursor.isNull(colCardChangesCount) ? null : Long.valueOf(_cursor.getLong(colCardChangesCount));
                  Long startedAt = _cursor.isNull(colCardStartedAt) ? null : Long.valueOf(_cursor.getLong(colCardStartedAt));
                  Long accessedAt = _cursor.isNull(colCardAccessedAt) ? null : Long.valueOf(_cursor.getLong(colCardAccessedAt));
                  Long finishedAt = _cursor.isNull(colCardFinishedAt) ? null : Long.valueOf(_cursor.getLong(colCardFinishedAt));
                  long previewFinishedAt = _cursor.getLong(colCardPreviewFinishedAt);
                  String previewFinishedInCycle = _cursor.isNull(colCardPreviewFinishedInCycle) ? null : _cursor.getString(colCardPreviewFinishedInCycle);
                  AudioCardEntity audioCardEntity = new AudioCardEntity(audioCardUuid, progress, speed, state, localStatus, isHidden, isInChildLibrary, changesCount, startedAt, accessedAt, finishedAt, previewFinishedAt, previewFinishedInCycle);
                  // The LEFT JOIN leaves every progress column null when there is no progress row
                  AudioProgressEntity audioProgressEntity = null;
                  if (!_cursor.isNull(colProgressId) || !_cursor.isNull(colProgressAudiobookUuid) || !_cursor.isNull(colProgressDocumentUuid) || !_cursor.isNull(colProgressTrackNumber) || !_cursor.isNull(colProgressTrackSeconds) || !_cursor.isNull(colProgressListenedAt) || !_cursor.isNull(colProgressPercent) || !_cursor.isNull(colProgressSource)) {
                     long progressId = _cursor.getLong(colProgressId);
                     String progressAudiobookUuid = _cursor.getString(colProgressAudiobookUuid);
                     String progressDocumentUuid = _cursor.getString(colProgressDocumentUuid);
                     int trackNumber = _cursor.getInt(colProgressTrackNumber);
                     int trackSeconds = _cursor.getInt(colProgressTrackSeconds);
                     long listenedAt = _cursor.getLong(colProgressListenedAt);
                     int percent = _cursor.getInt(colProgressPercent);
                     String sourceValue = _cursor.getString(colProgressSource);
                     AudioProgressSource source = sourceConverter.fromValue(sourceValue);
                     audioProgressEntity = new AudioProgressEntity(progressId, progressAudiobookUuid, progressDocumentUuid, trackNumber, trackSeconds, listenedAt, percent, source);
                  }

                  _result = new AudioComposite(audiobookEntity, audioCardEntity, audioProgressEntity);
               } else {
                  // A null emission means the row currently matches nothing. Example: the
                  // audiobook or its card was deleted after earlier emissions carried a value.
                  _result = null;
               }
            } finally {
               // Only the cursor is closed here. The statement has to stay bound for the next
               // invalidation-driven re-run.
               _cursor.close();
            }

            return _result;
         }

         // The query stays bound while the flow may re-run it
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Single saveAllSingle(List audioCardFilterStates) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("\n");
      _stringBuilder.append("        SELECT");
      _stringBuilder.append("\n");
      _stringBuilder.append("            *");
      _stringBuilder.append("\n");
      _stringBuilder.append("        FROM");
      _stringBuilder.append("\n");
      _stringBuilder.append("            Audiobooks");
      _stringBuilder.append("\n");
      _stringBuilder.append("        JOIN");
      _stringBuilder.append("\n");
      _stringBuilder.append("            AudioCards ON audiobook_card_uuid = audio_card_uuid");
      _stringBuilder.append("\n");
      _stringBuilder.append("        LEFT JOIN");
      _stringBuilder.append("\n");
      _stringBuilder.append("            audio_progress ON document_uuid = audio_progress_document_uuid");
      _stringBuilder.append("\n");
      // WHERE sits on the same line as the state filter here, but the condition is the same as in
      // the Flow versions.
      _stringBuilder.append("        WHERE audio_card_state IN (");
      int _inputSize = audioCardFilterStates.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      _stringBuilder.append("\n");
      _stringBuilder.append("    ");
      String _sql = _stringBuilder.toString();
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
      int _argIndex = 1;

      for (String _item : (List<String>) audioCardFilterStates) {
         _statement.bindString(_argIndex, _item);
         ++_argIndex;
      }

      // The Single runs the callable when subscribed and does not watch any table. Each value
      // reflects the database at subscription time, and every subscription re-runs the same bound
      // statement.
      return RxRoom.createSingle(new Callable<List<AudioComposite>>() {
         @Override
         public List<AudioComposite> call() {
            // The query runs with no cancellation signal, so disposing the Single does not
            // interrupt a query already in progress.
            Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               return queryAudioComposites(_cursor);
            } finally {
               // The cursor is closed after each run, while the statement stays pooled-out for
               // further subscriptions.
               _cursor.close();
            }
         }

         // The statement is released only when this callable becomes unreachable, so a Single
         // subscribed several times can re-run it until then.
         @Override
         protected void finalize() {
            _statement.release();
         }
      });
   }
}
