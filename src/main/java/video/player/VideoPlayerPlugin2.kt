/*
 * Defines the contract for launching a video player from an Activity, with URL arguments and a
 * navigation source. It also holds a Dagger module that provides one singleton implementation.
 */
package video.player

import analytics.NavigationSource
import android.app.Activity
import app.di.module.MessagingPlugin
import com.yandex.messaging.video.UrlVideoPlayerArgs
import dagger.Provides
import javax.inject.Singleton

interface VideoPlayerPlugin2 {
    fun launch(activity: Activity, args: UrlVideoPlayerArgs, source: NavigationSource)

    object PluginModule {
        @Provides
        @Singleton
        fun providePlugin(
            deps: VideoPlayerPluginDependencies.DependenciesBuilder
        ): VideoPlayerPlugin2 {
            // Falls back to the default plugin when none is initialized.
            return MessagingPlugin.VideoPlayerPluginType.initialize {
                // The result is cast to a nullable VideoPlayerPlugin2, so only a null result
                // switches to DefaultVideoPlugin. A non-null value of another type makes the cast
                // throw.
                deps.build()
            } as VideoPlayerPlugin2? ?: DefaultVideoPlugin()
        }
    }
}
