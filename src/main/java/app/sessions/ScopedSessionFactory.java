/*
 * Supplies document listeners by building a new ScopedSession on each getListener call. Each
 * session receives the DecorHost, lifecycle object and scope function stored at construction,
 * together with that call's start/stop callbacks.
 */
package app.sessions;

import androidx.lifecycle.A_2;

import app.listener.DocumentListener;
import app.listener.ListenerProvider;
import app.listener.StartStopCallbacks;

import decor.DecorHost;

import kotlin.jvm.functions.Function0;

public final class ScopedSessionFactory extends ListenerProvider {
    private final DecorHost owner;
    private final A_2 lifecycleOwner;
    private final Function0 scopeProvider;

    public ScopedSessionFactory(
            DecorHost owner,
            A_2 lifecycleOwner,
            Function0 scopeProvider) {
        this.owner = owner;
        this.lifecycleOwner = lifecycleOwner;
        this.scopeProvider = scopeProvider;
    }

    /**
     * Every call returns a fresh session. The three constructor values are shared by all sessions
     * this factory creates.
     */
    @Override
    public DocumentListener getListener(StartStopCallbacks callbacks) {
        DecorHost decorHost = owner;
        A_2 lifecycle = lifecycleOwner;
        Function0 scope = scopeProvider;

        return new ScopedSession(
                decorHost,
                lifecycle,
                callbacks,
                scope);
    }
}
