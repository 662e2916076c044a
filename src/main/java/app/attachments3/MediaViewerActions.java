/*
 * Supplies a default MediaViewerMessageActions with all five flags set to false.
 */
package app.attachments3;

import com.yandex.messaging.mediaviewer.MediaViewerMessageActions;

public abstract class MediaViewerActions {
    /**
     * Builds a new instance on every call, so callers never share one object.
     */
    public static final MediaViewerMessageActions defaultMessageActions() {
        return new MediaViewerMessageActions(false, false, false, false, false);
    }
}
