/*
 * Media item reporting locality, key and Uri, whose accept dispatches to one of three visitor
 * callbacks by upload request type.
 */
package app.media;

import android.net.Uri;

public interface MediaItem2 {
    boolean isLocal();
    String getKey();
    Uri getUri();

    Object accept(MediaVisitor visitor);

    interface MediaVisitor {
        Object commonFile(BaseUploadRequest request);
        Object message(MessageUploadRequest request);
        Object voice(VoiceMessageUploadRequest request);
    }
}
