/*
 * Opens the media viewer through a launcher. The Dagger module supplies the plugin's
 * implementation, or a stub that only runs the caller's stubAction.
 */
package app.attachments3

import android.app.Activity
import app.di.module.MessagingPlugin
import com.yandex.messaging.activity.MessengerRequestCode
import com.yandex.messaging.mediaviewer.MediaViewerArgs
import dagger.Provides

interface MediaViewerLauncher {

    fun openMediaViewer(
        activity: Activity,
        mediaViewerArgs: MediaViewerArgs,
        stubAction: () -> Unit,
        requestCode: MessengerRequestCode
    )

    object MediaViewerModule {
        @Provides
        @Suppress("UNUSED")
        fun provideMediaViewerLauncher(
            deps: MessageActionsComponent.MessageActionsBuilder,
        ): MediaViewerLauncher {
            // initialize receives a reference to the builder's build function. A null result falls
            // back to StubMediaViewerLauncher.
            return MessagingPlugin.MediaViewerPluginType.initialize(
                deps::build
            ) as MediaViewerLauncher? ?: StubMediaViewerLauncher()
        }
    }
}
