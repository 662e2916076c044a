/*
 * Links Book2BaseActivity to Hilt. The constructor registers a listener for context availability.
 * When the listener fires, inject treats this activity as a component holder and passes it to the
 * activity component's Book2BaseActivityInjector.
 */
package com.lanvivan.app.book2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Book2BaseActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_Book2BaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_Book2BaseActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Hilt_Audiobook2Activity, Hilt_Book2Activity and Hilt_Comicbook2Activity override inject, so
    // for their instances this listener runs their version instead. The flag stops this one from
    // injecting twice.
    if (!injected) {
      injected = true;
      ((Book2BaseActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBook2BaseActivity((Book2BaseActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
