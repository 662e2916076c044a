/*
 * Activity base for BlocknoteActivity that injects its members once, when the activity's context
 * first becomes available. The listener registered in the constructor calls inject, which passes
 * this activity to BlocknoteActivityEntryPoint taken from the generated component.
 */
package com.lanvivan.reader.book.feature.blocknote;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BlocknoteInjectableActivity extends SimpleActivityBase<BlocknoteViewModel.ViewState, BlocknoteViewModel.ViewEvent, BlocknoteViewModel> {

  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it.
   */
  BlocknoteInjectableActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    // Injects the members once the context of this Activity becomes available.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /**
   * Injects the members of this Activity; only the first call has an effect.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // The casts succeed only when the runtime class implements GeneratedComponentManagerHolder,
      // which this class does not declare.
      BlocknoteActivityEntryPoint injector =
          (BlocknoteActivityEntryPoint)
              ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.injectBlocknoteActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
