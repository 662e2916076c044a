/*
 * Runs Hilt member injection once, when the activity's context becomes available. The constructor
 * registers a listener that calls inject, and inject fetches the Hilt component through
 * GeneratedComponentManagerHolder and injects this as a MarathonActivity via MarathonEntryPoint.
 */
package com.lanvivan.feature.loyalty.impl.presentation.marathon;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MarathonBaseActivity extends BaseActivity {

    private boolean injected = false;

    // Hilt: Entry point setup
    MarathonBaseActivity() {
        super();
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
            // The flag is set before injecting, so a later call does not retry an injection that
            // threw.
            injected = true;
            ((MarathonEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectMarathonActivity(UnsafeCasts.<MarathonActivity>unsafeCast(this));
        }
    }
}
