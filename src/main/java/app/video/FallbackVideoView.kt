package app.video

import android.content.Context
import android.widget.FrameLayout
import callstate.CallStateListener
import com.yandex.rtc.media.views.ScalingType

/**
 * The call screen's remote video surface when the texture-view flag is off. No other renderer
 * stands in this build (the media engine is not rebuilt), so like the texture view it is a frame
 * the call's view delegate attaches to, and scaling requests change nothing.
 */
class FallbackVideoView(context: Context) : FrameLayout(context), VideoSurface, CallStateListener {

    override fun init(container: ViewAttachable, callback: Function0<*>?) {
        container.attachTo(this, callback)
    }

    override fun release() {
    }

    override fun setScalingType(matchOrientation: ScalingType, mismatchOrientation: ScalingType) {
    }
}
