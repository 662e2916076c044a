package com.lanvivan.app.bookshelf.create;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CreateBookshelfActivityBase extends BaseActivity {
   private boolean injected = false;

   CreateBookshelfActivityBase() {
      // Injection is deferred until a context exists, which happens before onCreate completes.
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            CreateBookshelfActivityBase.this.inject();
         }
      });
   }

   @Override
   protected void inject() {
      // Guards against injecting twice if the context listener fires again.
      if (!this.injected) {
         this.injected = true;
         ((CreateBookshelfActivityEntryPoint)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((CreateBookshelfActivity)UnsafeCasts.unsafeCast(this));
      }

   }
}
