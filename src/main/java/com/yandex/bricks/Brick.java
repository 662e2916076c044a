package com.yandex.bricks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * A piece of screen with its own view, shown in a {@link BrickSlot}. While its view is attached to
 * a window the brick is attached: it hears {@link #onBrickAttach()} and {@link #onBrickDetach()},
 * follows the lifecycle of the screen that holds the view, and owns {@link #getBrickScope()},
 * which is cancelled when it detaches.
 */
public abstract class Brick {

    private View view;
    private CoroutineScope brickScope;
    private boolean attached;
    private boolean listening;
    private boolean created;
    private boolean started;
    private boolean resumed;
    private LifecycleOwner host;

    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            attach();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            detach();
        }
    };

    private final DefaultLifecycleObserver hostObserver = new DefaultLifecycleObserver() {
        @Override
        public void onCreate(LifecycleOwner owner) {
            if (!created) {
                created = true;
                Brick.this.onCreate(null);
            }
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            started = true;
            Brick.this.onStart();
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            resumed = true;
            Brick.this.onResume();
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            resumed = false;
            Brick.this.onPause();
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            started = false;
            Brick.this.onStop();
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            created = false;
            Brick.this.onDestroy();
        }
    };

    /** The brick's view, made by {@link #createView()} on first use unless a subclass gives it. */
    protected View getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    /** Inflates a layout for this brick's view, without a parent. */
    protected View inflate(Context context, int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }

    protected View createView() {
        throw new UnsupportedOperationException(getClass().getName() + " gives no view");
    }

    /** Shows this brick in the slot; returns the slot that holds it now. */
    public BrickSlot attachTo(BrickSlot slot) {
        return slot.insert(this);
    }

    public BrickSlot insertInto(BrickSlot slot) {
        return slot.insert(this);
    }

    public boolean isAttached() {
        return attached;
    }

    /** Whether the screen holding this brick is resumed while the brick is attached. */
    public boolean isResumed() {
        return resumed;
    }

    /** Work of this brick while it is attached; cancelled when it detaches. */
    public CoroutineScope getBrickScope() {
        if (brickScope == null) {
            brickScope = CoroutineScopeKt.MainScope();
        }
        return brickScope;
    }

    /** The lifecycle owner of the screen that holds this brick's view; null while it is in no window. */
    public LifecycleOwner getLifecycleOwner() {
        return ViewTreeLifecycleOwner.get(getView());
    }

    public void onBrickAttach() {
    }

    public void onBrickDetach() {
    }

    public void onCreate(Bundle savedState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedState) {
    }

    void attachToSlot(BrickSlot slot) {
        View brickView = getView();
        if (!listening) {
            brickView.addOnAttachStateChangeListener(windowListener);
            listening = true;
        }
        if (brickView.isAttachedToWindow()) {
            attach();
        }
    }

    void detachFromSlot() {
        if (listening) {
            getView().removeOnAttachStateChangeListener(windowListener);
            listening = false;
        }
        detach();
    }

    private void attach() {
        if (attached) {
            return;
        }
        attached = true;
        onBrickAttach();
        host = ViewTreeLifecycleOwner.get(getView());
        if (host != null) {
            // The observer is brought up to the host's state at once: created, started, resumed.
            host.getLifecycle().addObserver(hostObserver);
        }
    }

    private void detach() {
        if (!attached) {
            return;
        }
        if (host != null) {
            host.getLifecycle().removeObserver(hostObserver);
            host = null;
        }
        if (resumed) {
            resumed = false;
            onPause();
        }
        if (started) {
            started = false;
            onStop();
        }
        attached = false;
        onBrickDetach();
        if (brickScope != null) {
            CoroutineScopeKt.cancel(brickScope, null);
            brickScope = null;
        }
    }
}
