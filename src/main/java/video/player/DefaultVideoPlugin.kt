/*
 * Launches a video by sending its URI to the system in an ACTION_VIEW intent, so any app that
 * handles that URI opens it. It does not use the navigation source.
 */
package video.player

import analytics.NavigationSource
import android.app.Activity
import android.content.Intent
import com.yandex.messaging.video.UrlVideoPlayerArgs

class DefaultVideoPlugin : VideoPlayerPlugin2 {
    override fun launch(activity: Activity, args: UrlVideoPlayerArgs, source: NavigationSource) {
        activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = args.uri
        })
    }
}
