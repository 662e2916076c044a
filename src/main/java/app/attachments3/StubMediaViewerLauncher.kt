/*
 * Fallback launcher that ignores the activity, the args and the request code, and only runs the
 * stubAction the caller passes.
 */
package app.attachments3

import android.app.Activity
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.mediaviewer.MediaViewerArgs

class StubMediaViewerLauncher : MediaViewerLauncher {

    override fun openMediaViewer(
        activity: Activity,
        mediaViewerArgs: MediaViewerArgs,
        stubAction: () -> Unit,
        requestCode: MessengerRequestCode
    ) {
        stubAction()
    }
}
