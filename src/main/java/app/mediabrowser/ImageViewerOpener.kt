/*
 * Fragment that builds the media browser component once the activity component is ready, and sends
 * photo taps to the full-screen image viewer. loadComponent awaits the deferred activity component
 * and wraps openImageInViewer in a PhotosBrowserDelegate. It then passes that delegate, the
 * navigation arguments and the permissions to the media browser builder.
 */
package app.mediabrowser

import android.app.Activity
import android.widget.ImageView
import analytics.NavigationSource
import kotlinx.coroutines.Deferred
import app.navigation3.BrickFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.ui.imageviewer.ImageViewerArgs
import com.yandex.messaging.ui.chatinfo.mediabrowser.ui.MediaBrowserController
import mediabrowser.PhotosBrowserDelegate

class ImageViewerOpener(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>
) : BrickFragment(activity, activityComponentAsync) {
    override suspend fun loadComponent(): MediaBrowserController {
        val activityComponent = activityComponent.await()
        val photosBrowserDelegate = PhotosBrowserDelegate { args, imageView ->
            openImageInViewer(activityComponent, args, imageView)
        }
        return activityComponent
            .mediaBrowserBuilder()
            .args(navArgs as MediaBrowserArgs)
            .onOpen(photosBrowserDelegate)
            .permissions(permissions)
            .build().component()
    }

    private fun openImageInViewer(
        activityComponent: MessengerActivityComponent,
        args: ImageViewerArgs,
        view: ImageView
    ) {
        activityComponent.router().openImageViewer(
            NavigationSource.ContactInfo,
            args,
            view,
            MessengerRequestCode.IMAGE_PREVIEW_FROM_MEDIABROWSER
        )
    }
}
