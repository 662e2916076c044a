package com.yandex.rtc.media.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.video.VideoSurface
import app.video.ViewAttachable
import callstate.CallStateListener

/**
 * Video surface backed by a FrameLayout; scaling requests are ignored. It hears its call session's
 * media state as the session's listener.
 */
open class TextureVideoView : FrameLayout, VideoSurface, CallStateListener {

    /**
     * Delegates with null attributes, as when created from code.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun init(
        videoViewDelegate: ViewAttachable,
        onFirstFrameRendered: Function0<*>?
    ) {
        // The delegate attaches itself to this view and fires the callback, if any, on the first
        // rendered frame.
        videoViewDelegate.attachTo(this, onFirstFrameRendered)
    }

    /**
     * Nothing to free here; attachment is owned by the delegate.
     */
    override fun release() {
    }

    /**
     * Both scaling types are ignored, so rendering does not change with orientation.
     */
    override fun setScalingType(scalingTypeMatchOrientation: ScalingType, scalingTypeMismatchOrientation: ScalingType) {
        // This is no-op for TextureVideoView
    }

    open fun setScalingType(scalingType: ScalingType) {
        // This is no-op for TextureVideoView
    }
}
