/*
 * Runs dependency injection as the activity gets its context: the constructor registers a
 * context-available listener that calls inject(), which looks up the generated component through
 * the casts and hands this activity to UpdateAppActivityEntryPoint. The injected flag limits
 * injection to one run even if inject() is called again; the casts need the runtime object to be
 * an UpdateAppActivity holding a generated component.
 */
package com.lanvivan.update.notifier.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class UpdateAppBaseActivity extends BaseActivity {
    private boolean injected = false;

    UpdateAppBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                UpdateAppBaseActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((UpdateAppActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUpdateAppActivity((UpdateAppActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
