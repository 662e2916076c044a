/*
 * Injects MessengerActivity's members once its context is available. The constructor adds a
 * listener that calls inject(), and inject() casts this object to a component holder and passes
 * the activity to MessengerInjector. The casts require this object to be a component holder and a
 * MessengerActivity.
 */
package com.lanvivan.messenger;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MessengerHiltBase extends BaseActivity {

    private boolean componentInjected = false;

    MessengerHiltBase() {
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
        // The flag keeps injection to a single run per instance.
        if (!componentInjected) {
            componentInjected = true;
            ((MessengerInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectActivity((MessengerActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
