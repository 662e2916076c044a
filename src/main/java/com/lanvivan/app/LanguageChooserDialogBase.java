/*
 * Activity base, extending SimpleActivityBase, for LanguageChooserDialog that runs Hilt member
 * injection once its context is available. The constructor adds a context listener that calls
 * inject, and inject hands the concrete instance to the generated component seen as
 * LanguageChooserDialogEntryPoint.
 */
package com.lanvivan.app;

import android.content.Context;

import com.lanvivan.architecture.activity.SimpleActivityBase;

import app.viewmodel.launch.LanguageChooserViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class LanguageChooserDialogBase extends SimpleActivityBase<LanguageChooserViewModel.ViewState, LanguageChooserViewModel.Event, LanguageChooserViewModel> {
    private boolean injected = false;

    LanguageChooserDialogBase() {
        registerContextListener();
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // Setting the flag first makes inject idempotent; the object must really be a
        // LanguageChooserDialog, or the cast throws ClassCastException.
        this.injected = true;
        ((LanguageChooserDialogEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLanguageChooserDialog((LanguageChooserDialog) UnsafeCasts.unsafeCast(this));
    }

    /**
     * Done in the constructor, so the callback is registered before the context arrives and
     * injection runs without any call from the subclass.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                LanguageChooserDialogBase.this.inject();
            }
        });
    }
}
