/*
 * Activity base for ObreNiaActivity that runs Hilt member injection through the generated
 * component, cast to ObreNiaComponent. The constructor registers a context listener, and that
 * listener calls inject, which hands the concrete activity to the component.
 */
package com.lanvivan.obreNia;

import android.content.Context;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class ObreNiaActivityBase extends BaseActivity {
    private boolean injected = false;

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is raised before the component call, so inject runs once; the cast fails unless
        // this is an ObreNiaActivity.
        this.injected = true;
        ((ObreNiaComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectObreNiaActivity((ObreNiaActivity) UnsafeCasts.unsafeCast(this));
    }

    ObreNiaActivityBase() {
        // Registering here, in the constructor, puts the listener in place before the context is
        // attached.
        setupContextListener();
    }

    // Injection runs as soon as the activity has a context.
    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                ObreNiaActivityBase.this.inject();
            }
        });
    }
}
