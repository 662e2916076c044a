/*
 * Base for the create-bookshelf activity that adds theme styles and triggers Hilt injection. The
 * constructor registers a listener that calls inject once the activity has a context; inject casts
 * the generated component to CreateBookshelfActivityEntryPoint and injects this activity at most
 * once. onCreate applies the styles from getThemeIds before handing over to the superclass.
 */
package com.lanvivan.app.bookshelf.create;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.lanvivan.architecture.activity.SimpleActivityBase;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CreateBookshelfActivityBase extends SimpleActivityBase<CreateBookshelfViewModel.ViewState, CreateBookshelfViewModel.Effect, CreateBookshelfViewModel> {
   private boolean injected = false;

   CreateBookshelfActivityBase() {
      this.registerContextListener();
   }

   private void registerContextListener() {
      // Registered from the constructor so the listener is in place before the activity receives
      // its context.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            CreateBookshelfActivityBase.this.inject();
         }
      });
   }

   /** The styles laid over the activity's theme, in this order, before its views are made. */
   protected int[] getThemeIds() {
      return new int[0];
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Applied before super.onCreate so they are already on the theme then; force = true lets a
      // later style override an earlier one for the same attribute.
      for (int themeId : getThemeIds()) {
         getTheme().applyStyle(themeId, true);
      }
      super.onCreate(savedInstanceState);
   }

   @Override
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((CreateBookshelfActivityEntryPoint)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((CreateBookshelfActivity)UnsafeCasts.unsafeCast(this));
      }

   }
}
