/*
 * Activity base for DraroTroActivity that runs Hilt member injection once the activity's context
 * becomes available. The constructor registers a listener, the listener calls inject, and inject
 * asks the generated component, seen as DraroTroActivityEntryPoint, to inject the concrete
 * activity.
 */
package com.lanvivan.app;

import android.content.Context;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import app.drarotro.DraroTroViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class DraroTroActivityBase extends SimpleActivityBase<DraroTroViewModel.ViewState, DraroTroViewModel.OfflineAction, DraroTroViewModel> {
    private boolean injected = false;

    DraroTroActivityBase() {
        registerContextListener();
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the entry-point call, so any repeated call returns at once; this
        // instance must be a DraroTroActivity, or the cast throws ClassCastException.
        this.injected = true;
        ((DraroTroActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((DraroTroActivity) UnsafeCasts.unsafeCast(this));
    }

    /**
     * Registered in the constructor, so the callback is in place before the activity gets its
     * context.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                DraroTroActivityBase.this.inject();
            }
        });
    }
}
