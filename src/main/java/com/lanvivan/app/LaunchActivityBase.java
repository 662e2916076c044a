/*
 * Activity base for LaunchActivity that performs Hilt member injection as soon as the activity's
 * context is available. The constructor registers the listener, the listener calls inject, and
 * inject passes the concrete activity to the generated component seen as LaunchActivityEntryPoint.
 */
package com.lanvivan.app;

import android.content.Context;

import app.viewmodel.launch.LaunchViewModel;
import com.lanvivan.architecture.activity.SimpleActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class LaunchActivityBase extends SimpleActivityBase<LaunchViewModel.LaunchViewState, LaunchViewModel.LaunchEvent, LaunchViewModel> {
    private boolean injected = false;

    LaunchActivityBase() {
        registerContextListener();
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is raised before injecting, so later calls do nothing; this instance must be a
        // LaunchActivity for the cast to succeed.
        this.injected = true;
        ((LaunchActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLaunchActivity((LaunchActivity) UnsafeCasts.unsafeCast(this));
    }

    /**
     * Registered from the constructor, ahead of the context being attached.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                LaunchActivityBase.this.inject();
            }
        });
    }
}
