package app.gesture;

import android.graphics.Point;

import com.lanvivan.core.ui.utils.DimensionUtils;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.S_2;

public interface TouchController {

    /**
     * Shared constants reachable as TouchController.DEFAULTS.
     */
    static final Defaults DEFAULTS = Defaults.INSTANCE;

    void release();

    S_2 visibilityFlow();

    void setPosition(Point position);

    boolean isInside(Point position);

    S_2 positionFlow();

    S_2 progressFlow();

    S_2 stateFlow();

    S_2 durationFlow();

    S_2 bufferFlow();

    S_2 errorFlow();

    /**
     * Suspending; resumes through the continuation once ready.
     */
    public Object awaitReady(Continuation continuation);

    public boolean isPlaying();

    public void stop();

    final class Defaults {

        static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }

        /**
         * Converts 60 dp to pixels, so the value depends on screen density.
         */
        public final int defaultTimeout() {
            return DimensionUtils.dpToPx(60);
        }
    }

}
