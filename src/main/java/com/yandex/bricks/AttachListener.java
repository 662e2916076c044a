package com.yandex.bricks;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

/**
 * Drives a {@link LifecycleHost} from a view's attachment to a window: attached, the host is
 * created and then started and resumed along with the screen holding the view (at once when the
 * view has no lifecycle owner); detached, it is paused, stopped and, unless {@code keepCreated},
 * destroyed.
 */
abstract class AttachListener implements View.OnAttachStateChangeListener {

    private final LifecycleHost host;
    private final boolean keepCreated;
    private LifecycleOwner owner;
    private boolean attached;
    private boolean created;
    private boolean started;
    private boolean resumed;

    private final DefaultLifecycleObserver ownerObserver = new DefaultLifecycleObserver() {
        @Override
        public void onStart(LifecycleOwner source) {
            start();
        }

        @Override
        public void onResume(LifecycleOwner source) {
            resume();
        }

        @Override
        public void onPause(LifecycleOwner source) {
            pause();
        }

        @Override
        public void onStop(LifecycleOwner source) {
            stop();
        }
    };

    AttachListener(LifecycleHost host, boolean keepCreated) {
        this.host = host;
        this.keepCreated = keepCreated;
    }

    static boolean isAttached(View view) {
        return view.isAttachedToWindow();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        attached = true;
        if (!created) {
            created = true;
            host.onCreate();
        }
        // The host may have detached the view from its own onCreate.
        if (!attached) {
            return;
        }
        owner = ViewTreeLifecycleOwner.get(view);
        if (owner != null) {
            // The observer is told at once of the states the owner has already reached.
            owner.getLifecycle().addObserver(ownerObserver);
        } else {
            start();
            resume();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        attached = false;
        if (owner != null) {
            owner.getLifecycle().removeObserver(ownerObserver);
            owner = null;
        }
        pause();
        stop();
        if (created && !keepCreated) {
            created = false;
            host.onDestroy();
        }
    }

    private void start() {
        if (!started) {
            started = true;
            host.onStart();
        }
    }

    private void resume() {
        if (!resumed) {
            resumed = true;
            host.onResume();
        }
    }

    private void pause() {
        if (resumed) {
            resumed = false;
            host.onPause();
        }
    }

    private void stop() {
        if (started) {
            started = false;
            host.onStop();
        }
    }
}
