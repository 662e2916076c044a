/*
 * A releasable video surface that is set up against a view container, with an optional callback
 * and scaling types.
 */
package app.video;

import app.media.Releasable;

import com.yandex.rtc.media.views.ScalingType;

import kotlin.jvm.functions.Function0;

public interface VideoSurface extends Releasable {
    // Applies Kotlin default arguments: bit 2 of the mask leaves the callback null.
    static void init$default(VideoSurface videoSurface, ViewAttachable container, Function0 callback, int mask, Object handler) {
        // A non-null marker means this was reached as a super call with default arguments, which
        // this target rejects.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: init");
        }
        videoSurface.init(container, (mask & 2) != 0 ? null : callback);
    }

    void setScalingType(ScalingType matchOrientation, ScalingType mismatchOrientation);

    void init(ViewAttachable container, Function0 callback);

    void release();
}
