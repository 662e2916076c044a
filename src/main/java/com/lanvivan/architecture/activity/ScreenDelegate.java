/*
 * Screen helper that supplies a layout resource and can be released. Its factory builds one per
 * activity, given callbacks for when the container view and the router become ready.
 */
package com.lanvivan.architecture.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ScreenDelegate {
    int getLayoutResId();

    void release();

    interface ScreenDelegateFactory {
        ScreenDelegate create(AppCompatActivity activity,
                              Function1<? super View, Unit> containerViewReady,
                              Function1<? super Boolean, Unit> routerReady);
    }
}
