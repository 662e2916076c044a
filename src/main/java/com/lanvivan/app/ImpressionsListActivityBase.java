/*
 * Activity base for ImpressionsListActivity that injects its members through Hilt once the context
 * is available. The constructor installs a context listener; the listener calls inject, which
 * views the generated component as ImpressionsListActivityEntryPoint and passes it the concrete
 * activity.
 */
package com.lanvivan.app;

import android.content.Context;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import com.lanvivan.app.viewmodels.impression.ImpressionsViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class ImpressionsListActivityBase extends SimpleActivityBase<ImpressionsViewModel.ViewState, ImpressionsViewModel.ViewEvent, ImpressionsViewModel> {
    private boolean injected = false;

    ImpressionsListActivityBase() {
        registerContextListener();
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag goes up before injection, so the listener or any later call cannot inject
        // twice; an instance that is not an ImpressionsListActivity makes the cast throw.
        this.injected = true;
        ((ImpressionsListActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectImpressionsListActivity((ImpressionsListActivity) UnsafeCasts.unsafeCast(this));
    }

    /**
     * Called from the constructor so the listener is registered before the activity receives its
     * context.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                ImpressionsListActivityBase.this.inject();
            }
        });
    }
}
