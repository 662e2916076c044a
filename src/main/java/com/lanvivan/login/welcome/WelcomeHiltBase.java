/*
 * Injects WelcomeActivity's members once its context is available. A listener added in the
 * constructor calls inject(), which casts this object to a component holder, gets its component
 * and passes the activity to WelcomeInjector. The casts need this object to be a component holder
 * and a WelcomeActivity at runtime.
 */
package com.lanvivan.login.welcome;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WelcomeHiltBase extends BaseActivity {

    private boolean componentInjected = false;

    WelcomeHiltBase() {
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
        // Setting the flag first turns every later call into a no-op.
        if (!componentInjected) {
            componentInjected = true;
            ((WelcomeInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectActivity((WelcomeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
