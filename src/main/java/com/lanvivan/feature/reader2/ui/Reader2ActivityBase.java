/*
 * Injects Reader2Activity as soon as a context becomes available. The constructor registers a
 * listener that calls inject, and inject takes the component from this activity and passes the
 * activity to it. The injected flag makes later calls do nothing.
 */
package com.lanvivan.feature.reader2.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Reader2ActivityBase extends BaseActivity {
    @Override
    protected void inject() {
        // Setting the flag first means a failed injection is not retried. The casts require the
        // instance to be a Reader2Activity that implements GeneratedComponentManagerHolder.
        if (!this.injected) {
            this.injected = true;
            ((Reader2ActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((Reader2Activity) UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean injected = false;

    Reader2ActivityBase() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Reader2ActivityBase.this.inject();
            }
        });
    }
}
