/*
 * Exposes a controller's state as StateFlows for visibility, position, progress, state, duration,
 * buffer and error. It also has calls to set and hit-test a Point, to await readiness as a
 * suspending call, to query playing, and to stop and release. The shared Defaults singleton
 * supplies a timeout computed in pixels.
 */
package app.gesture;

import android.graphics.Point;

import com.lanvivan.core.ui.utils.DimensionUtils;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface TouchController {

    static final Defaults DEFAULTS = Defaults.INSTANCE;

    void release();

    StateFlow visibilityFlow();

    void setPosition(Point position);

    boolean isInside(Point position);

    StateFlow positionFlow();

    StateFlow progressFlow();

    StateFlow stateFlow();

    StateFlow durationFlow();

    StateFlow bufferFlow();

    StateFlow errorFlow();

    public Object awaitReady(Continuation continuation);

    public boolean isPlaying();

    public void stop();

    final class Defaults {

        static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }

        /**
         * Returns DimensionUtils.dpToPx(60), so the result follows that conversion rather than
         * being a fixed 60.
         */
        public final int defaultTimeout() {
            return DimensionUtils.dpToPx(60);
        }
    }

}
