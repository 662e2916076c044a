/*
 * Abstract state holder that starts in the initial splash state and leaves readiness, playback
 * start and stop, release and the playback listener to subclasses.
 */
package reader;

import app.splash2.SplashState;

import com.yandex.div.core.j_2;

import state2.StateHolder;

public abstract class SplashViewModel extends StateHolder {
    public static final int CAPACITY = StateHolder.DEFAULT_CAPACITY;

    public SplashViewModel() {
        super(SplashState.Initial.INSTANCE);
    }

    public abstract j_2.b_2 getPlaybackListener();

    public abstract boolean isReady();

    public abstract void release();

    public abstract void startPlayback();

    public abstract void stopPlayback();
}
