/*
 * Fans each activity lifecycle callback out to a list of LifecycleListener objects. Every method
 * first runs the interface's own default for that event, then calls the same event on each
 * listener in list order. The dispatcher is itself a LifecycleListener, so it can stand wherever a
 * single listener is expected.
 */
package com.yandex.messaging.activity;

import android.os.Bundle;

import java.util.ArrayList;

import javax.inject.Inject;

public final class LifecycleDispatcher implements LifecycleListener {
    /**
     * Insertion order is call order for every event, onDestroy included. The for-each iterator
     * throws a ConcurrentModificationException if the list changes during a dispatch.
     */
    private final ArrayList<LifecycleListener> listeners = new ArrayList<>();

    @Inject
    public LifecycleDispatcher() {
    }

    @Override
    public void onCreate() {
        LifecycleListener.super.onCreate();
        for (LifecycleListener onCreate : this.listeners) {
            onCreate.onCreate();
        }
    }

    @Override
    public void onPause() {
        LifecycleListener.super.onPause();
        for (LifecycleListener onPause : this.listeners) {
            onPause.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LifecycleListener.super.onSaveInstanceState(outState);
        for (LifecycleListener onSaveInstanceState : this.listeners) {
            onSaveInstanceState.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(final Bundle recreated) {
        LifecycleListener.super.onRestoreInstanceState(recreated);
        for (final LifecycleListener onRestoreInstanceState : this.listeners) {
            onRestoreInstanceState.onRestoreInstanceState(recreated);
        }
    }

    @Override
    public void onDestroy() {
        LifecycleListener.super.onDestroy();
        for (LifecycleListener onDestroy : this.listeners) {
            onDestroy.onDestroy();
        }
    }

    @Override
    public void onResume() {
        LifecycleListener.super.onResume();
        for (LifecycleListener onResume : this.listeners) {
            onResume.onResume();
        }
    }

    @Override
    public void onStart() {
        LifecycleListener.super.onStart();
        for (LifecycleListener onStart : this.listeners) {
            onStart.onStart();
        }
    }

    @Override
    public void onStop() {
        LifecycleListener.super.onStop();
        for (LifecycleListener onStop : this.listeners) {
            onStop.onStop();
        }
    }
}
