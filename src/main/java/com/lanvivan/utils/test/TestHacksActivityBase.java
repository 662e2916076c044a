/*
 * Injects the activity's dependencies once its context becomes available. The constructor
 * registers a listener, and the listener calls inject, which runs the component's inject only on
 * the first call.
 */
package com.lanvivan.utils.test;

import android.content.Context;

import com.lanvivan.architecture.activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TestHacksActivityBase extends BaseActivity {
   private boolean injected19 = false;

   TestHacksActivityBase() {
      this.setupContextListener();
   }

   private void setupContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            TestHacksActivityBase.this.inject();
         }
      });
   }

   @Override
   protected void inject() {
      if (!this.injected19) {
         // The flag is set before the injector runs, so any later call skips, even one after an
         // injection that threw. The casts below need this object to be both a
         // GeneratedComponentManagerHolder and a TestHacksActivity.
         this.injected19 = true;
         ((TestHacksActivityInjector)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((TestHacksActivity)UnsafeCasts.unsafeCast(this));
      }

   }
}
