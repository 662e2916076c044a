/*
 * Holds a video Surface that can be sought to a millisecond timestamp and cleared, and reports
 * readiness through a callback.
 */
package quark.media;

import android.view.Surface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface VideoSurfaceHolder {
    void clear();

    Surface getSurface();

    void seek(long timestampMs);

    void setOnReadyCallback(Function0<Unit> callback);
}
