/*
 * Base activity that runs dependency injection for Search2Activity once its context becomes
 * available. The constructor registers a listener that calls inject. inject fetches the generated
 * Hilt component for this activity, casts it to SearchActivityComponentEntryPoint, and has it fill
 * the Search2Activity fields.
 */
package com.lanvivan.feature.search.ui;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Search2BaseActivity extends BaseActivity {
    /**
     * Makes inject run only once, however many times the listener or a subclass calls it.
     */
    private boolean injected = false;

    Search2BaseActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set before the component call, so a reentrant call during injection returns without
            // injecting again.
            injected = true;
            ((SearchActivityComponentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSearch2Activity((Search2Activity) UnsafeCasts.unsafeCast(this));
        }
    }

}
