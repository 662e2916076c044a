/*
 * Injects the demo activity's dependencies once its context becomes available. The constructor
 * registers a listener whose callback calls inject, and a flag limits the real injection to the
 * first call.
 */
package com.lanvivan.utils.test;

import android.content.Context;

import com.lanvivan.architecture.activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WebViewDemoActivityBase extends BaseActivity {
   private boolean injected20 = false;

   WebViewDemoActivityBase() {
      this.setupContextListener();
   }

   private void setupContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            WebViewDemoActivityBase.this.inject();
         }
      });
   }

   @Override
   protected void inject() {
      if (!this.injected20) {
         // The flag flips before the injector runs, so a second call, or one after an injection
         // that threw, does nothing. The casts need this object to be a
         // GeneratedComponentManagerHolder and a WebViewDemoActivity.
         this.injected20 = true;
         ((WebViewDemoActivityInjector)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((WebViewDemoActivity)UnsafeCasts.unsafeCast(this));
      }

   }
}
