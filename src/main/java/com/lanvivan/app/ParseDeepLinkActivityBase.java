/*
 * Activity base for ParseDeepLinkActivity that runs Hilt member injection when its context becomes
 * available. The constructor registers a listener that calls inject, which passes the concrete
 * activity to the generated component seen as ParseDeepLinkActivityEntryPoint.
 */
package com.lanvivan.app;

import android.content.Context;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class ParseDeepLinkActivityBase extends BaseActivity {
    private boolean injected = false;

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so repeated calls return early; a cast failure follows
        // if this is not a ParseDeepLinkActivity.
        this.injected = true;
        ((ParseDeepLinkActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ParseDeepLinkActivity) UnsafeCasts.unsafeCast(this));
    }

    ParseDeepLinkActivityBase() {
        setupContextListener();
    }

    /**
     * Called from the constructor, so registration precedes the context becoming available.
     */
    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                ParseDeepLinkActivityBase.this.inject();
            }
        });
    }
}
