/*
 * Abstract activity base that runs Hilt member injection exactly once, triggered when the
 * activity's context becomes available. The constructor registers a context-available listener,
 * and that listener calls inject(). inject() checks a flag, looks up the generated component
 * through GeneratedComponentManagerHolder, and passes this activity, cast to BookReaderActivity,
 * to the component's injectActivity. The cast means only a BookReaderActivity instance can be
 * injected; any other subclass fails with ClassCastException.
 */
package com.lanvivan.reader.book;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BookReaderBaseActivity extends BaseActivity {
  /**
   * Guards inject() so that a second context-available dispatch, or a direct call, does not inject
   * the same instance twice.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  BookReaderBaseActivity() {
    super();
    // Registered in the constructor so the listener is already attached when ComponentActivity
    // dispatches context availability during onCreate.
    this.registerContextListener();
  }

  private void registerContextListener() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the injection call, so if injectActivity throws, a later inject() call will not
      // retry.
      injected = true;
      ((BookReaderActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((BookReaderActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
