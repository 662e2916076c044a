/*
 * Activity base for MyMixedBooksListActivity that injects its members through Hilt once the
 * activity has a context. The constructor adds a context listener that calls inject, and inject
 * hands the concrete activity to the generated component, cast to
 * MyMixedBooksListActivityEntryPoint.
 */
package com.lanvivan.app;

import android.content.Context;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import com.lanvivan.app.viewmodels.mixedbooks.MyMixedBooksListViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class MyMixedBooksListActivityBase extends SimpleActivityBase<MyMixedBooksListViewModel.ViewState, MyMixedBooksListViewModel.Effect, MyMixedBooksListViewModel> {
    private boolean injected = false;

    MyMixedBooksListActivityBase() {
        registerContextListener();
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // Because the flag is set before the entry-point call, injection happens at most once; the
        // cast needs this object to be a MyMixedBooksListActivity.
        this.injected = true;
        ((MyMixedBooksListActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MyMixedBooksListActivity) UnsafeCasts.unsafeCast(this));
    }

    /**
     * Registered in the constructor so the callback is installed before the context exists and
     * before any subclass code runs.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                MyMixedBooksListActivityBase.this.inject();
            }
        });
    }
}
