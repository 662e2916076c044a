/*
 * Injects MigrationLoaderActivity's members once its context is available: the constructor
 * registers a context listener, the listener calls inject(), and inject() takes the component held
 * by this object and passes the activity to MigrationLoaderInjector.
 */
package com.lanvivan.login.recovery;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MigrationLoaderHiltBase extends BaseActivity {

    private boolean componentInjected = false;

    MigrationLoaderHiltBase() {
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
        // The flag is set before injecting, so later calls do nothing, even one made during
        // injection.
        if (!componentInjected) {
            componentInjected = true;
            ((MigrationLoaderInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectActivity((MigrationLoaderActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
