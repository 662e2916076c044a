/*
 * Runs member injection once, as soon as the activity's context becomes available. The constructor
 * registers a context listener whose callback calls inject, and inject takes the PlusHomeComponent
 * from the component holder and injects this instance cast to PlusHomeActivity, so the runtime
 * object must be one.
 */
package com.lanvivan.core.plus.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PlusHomeBaseActivity extends BaseActivity {
    /**
     * Set before injecting, so any later inject call does nothing.
     */
    private boolean injected = false;

    PlusHomeBaseActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                PlusHomeBaseActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PlusHomeComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInto(
                    (PlusHomeActivity) UnsafeCasts.unsafeCast(this)
            );
        }
    }
}
