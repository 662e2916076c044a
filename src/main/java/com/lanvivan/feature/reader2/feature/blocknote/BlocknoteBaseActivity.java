package com.lanvivan.feature.reader2.feature.blocknote;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;
import com.lanvivan.reader.book.feature.blocknote.BlocknoteViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of BlocknoteActivity: injects its members through the activity component as soon as a
 * context is available.
 */
public abstract class BlocknoteBaseActivity extends SimpleActivityBase<BlocknoteViewModel.ViewState, BlocknoteViewModel.ViewEvent, BlocknoteViewModel> {

  private boolean injected = false;

  BlocknoteBaseActivity() {
    // Registered in the constructor so injection precedes any use of injected fields in onCreate.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void inject() {
    // Only the first call injects.
    if (!injected) {
      injected = true;
      ((BlocknoteActivityEntryPoint)
              ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectBlocknoteActivity(UnsafeCasts.<BlocknoteActivity>unsafeCast(this));
    }
  }
}
