/*
 * Injects an EditNoteActivity whose screen uses QuoteEditViewModel with an empty event type. A
 * listener registered in the constructor calls inject() when the context arrives. That method
 * obtains the component via GeneratedComponentManagerHolder and calls injectEditNoteActivity on it
 * as an EditNoteInjector.
 */
package com.lanvivan.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import app.quote.QuoteEditViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class EditNoteActivityBase extends SimpleActivityBase<QuoteEditViewModel.ViewState, QuoteEditViewModel.EmptyEvent, QuoteEditViewModel> {

    private boolean injected = false;

    EditNoteActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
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
            // The guard flag is raised first, so repeated callbacks or explicit calls never run
            // the injection a second time.
            injected = true;
            ((EditNoteInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectEditNoteActivity(((EditNoteActivity) UnsafeCasts.<Object>unsafeCast(this)));
        }
    }
}
