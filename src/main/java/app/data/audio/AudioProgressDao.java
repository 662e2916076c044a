package app.data.audio;

import kotlin.coroutines.Continuation;

/**
 * Suspending methods return their result through the continuation; the update method blocks.
 */
public interface AudioProgressDao {
    Object getByDocumentUuid(String documentUuid, Continuation continuation);

    Object insert(AudioProgressEntity audioProgressEntity, Continuation continuation);

    int updateAudiobookUuid(String oldUuid, String newUuid);
}
