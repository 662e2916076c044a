/*
 * Activity base for ImpressionActivity that performs Hilt member injection when the activity's
 * context becomes available. The constructor registers the listener, which calls inject; inject
 * treats the generated component as ImpressionActivityEntryPoint and injects the concrete
 * activity.
 */
package com.lanvivan.app;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class ImpressionActivityBase extends LanvivanBaseActivity<com.lanvivan.app.viewmodels.impression.ImpressionViewModel.ViewState, com.lanvivan.app.viewmodels.impression.ImpressionViewModel.Event, com.lanvivan.app.viewmodels.impression.ImpressionViewModel> {
    private boolean injected = false;

    ImpressionActivityBase() {
        registerContextListener();
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // Set before the entry-point call so that a repeated inject returns at once; the cast
        // requires this object to be an ImpressionActivity.
        this.injected = true;
        ((ImpressionActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ImpressionActivity) UnsafeCasts.unsafeCast(this));
    }

    /**
     * Registering in the constructor means the callback exists before any context is attached, so
     * injection never waits on subclass code.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                ImpressionActivityBase.this.inject();
            }
        });
    }
}
