/*
 * Injects dependencies into the reader activity once. The constructor registers a listener that
 * calls inject when a context becomes available, and the injected flag turns any later call into a
 * no-op. The activity component's entry point does the injection with this object cast to
 * BookReader2Activity, so any subclass must be that activity.
 */
package com.lanvivan.feature.reader2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the reader activity: injects it once, as soon as its context becomes available.
 */
public abstract class BookReader2ActivityBase extends BaseActivity {
    private boolean injected = false;

    /**
     * The constructor is package-private, so only classes in this package can extend this base.
     * The listener is registered here, before any context exists.
     */
    BookReader2ActivityBase() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BookReader2ActivityBase.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BookReader2ActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BookReader2Activity) UnsafeCasts.unsafeCast(this));
        }
    }
}
