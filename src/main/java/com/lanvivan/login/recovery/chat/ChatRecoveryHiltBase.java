/*
 * Injects ChatRecoveryActivity's members when its context becomes available. The constructor
 * registers a listener that calls inject(), and inject() casts this object to a component holder
 * and hands the activity to ChatRecoveryInjector. The casts require that this object be a
 * component holder and a ChatRecoveryActivity at runtime.
 */
package com.lanvivan.login.recovery.chat;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ChatRecoveryHiltBase extends BaseActivity {

    private boolean componentInjected = false;

    ChatRecoveryHiltBase() {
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
        // The flag makes injection happen at most once per activity instance.
        if (!componentInjected) {
            componentInjected = true;
            ((ChatRecoveryInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectActivity((ChatRecoveryActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
