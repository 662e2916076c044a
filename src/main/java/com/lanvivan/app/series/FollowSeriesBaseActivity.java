/*
 * Injects FollowSeriesActivity's members once the activity has a context: the constructor
 * registers a listener, and the listener calls inject, which reaches the activity's component and
 * FollowSeriesActivityEntryPoint.
 */
package com.lanvivan.app.series;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.app.viewmodels.series.FollowSeriesViewModel;
import com.lanvivan.architecture.activity.SimpleActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base activity: injects {@link FollowSeriesActivity} once a context is available.
 */
public abstract class FollowSeriesBaseActivity extends SimpleActivityBase<FollowSeriesViewModel.FollowViewState, FollowSeriesViewModel.FollowEvent, FollowSeriesViewModel> {
    /**
     * Guards inject so a repeated context callback or any other later call does nothing.
     */
    private boolean injected = false;

    FollowSeriesBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Runs when the activity gets its context, which precedes the superclass
                        // lifecycle work that may need the injected fields.
                        inject();
                    }
                });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // The flag flips first; the activity must implement GeneratedComponentManagerHolder
            // and be a FollowSeriesActivity, or the casts throw.
            injected = true;
            ((FollowSeriesActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((FollowSeriesActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
