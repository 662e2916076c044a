/*
 * Base activity that injects BookshelfActivity's members through Hilt once a context becomes
 * available. The constructor registers a context listener, and the listener calls injectIfNeeded.
 * That method reads the activity component from this holder and injects the activity only the
 * first time.
 */
package com.lanvivan.app;

import android.content.Context;

import com.lanvivan.architecture.activity.ScreenActivityBase;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseBookshelfActivity extends ScreenActivityBase {
	private boolean injected = false;

	BaseBookshelfActivity() {
		// The listener is registered in the constructor so that it exists before the activity's
		// context becomes available.
		registerContextListener();
	}

	private void registerContextListener() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				BaseBookshelfActivity.this.injectIfNeeded();
			}
		});
	}

	@Override
	protected void injectIfNeeded() {
		// Repeat calls, from the listener or from ScreenActivityBase, do nothing after the first,
		// so injection happens once per instance.
		if (!injected) {
			injected = true;
			((BookshelfActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BookshelfActivity) UnsafeCasts.unsafeCast(this));
		}
	}
}
