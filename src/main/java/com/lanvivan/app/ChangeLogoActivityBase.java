/*
 * Injects a ChangeLogoActivity built on BaseActivity as soon as its context is available. The
 * listener added in the constructor calls inject(), which reaches the component through
 * GeneratedComponentManagerHolder and calls injectChangeLogoActivity on it as a
 * ChangeLogoInjector.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ChangeLogoActivityBase extends BaseActivity {
    private boolean injected = false;

    ChangeLogoActivityBase() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // The flag is raised first, so every later call, from the listener or a subclass,
            // returns without touching the component.
            injected = true;
            ((ChangeLogoInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectChangeLogoActivity(((ChangeLogoActivity) UnsafeCasts.<Object>unsafeCast(this)));
        }
    }
}
