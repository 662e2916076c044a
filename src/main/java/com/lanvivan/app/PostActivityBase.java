/*
 * Activity base for PostActivity that performs Hilt member injection once the context is
 * available. The constructor adds the listener, the listener calls inject, and inject gives the
 * concrete activity to the generated component, cast to PostActivityEntryPoint.
 */
package com.lanvivan.app;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class PostActivityBase extends LanvivanBaseActivity<app.di.viewmodel.PostViewModel.ViewState, app.di.viewmodel.PostViewModel.PostEvent, app.di.viewmodel.PostViewModel> {
    private boolean injected = false;

    PostActivityBase() {
        registerContextListener();
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // Setting the flag first keeps injection to one run; this instance must be a PostActivity,
        // or the cast throws.
        this.injected = true;
        ((PostActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((PostActivity) UnsafeCasts.unsafeCast(this));
    }

    /**
     * Installed in the constructor, before any context is attached.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                PostActivityBase.this.inject();
            }
        });
    }
}
