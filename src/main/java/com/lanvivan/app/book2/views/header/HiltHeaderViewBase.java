/*
 * Base LinearLayout that fills a Book2HeaderView's injected fields from its constructor.
 * componentManager builds one ViewComponentManager on first use, generatedComponent reads the
 * component from it, and inject casts that component to HeaderViewEntryPoint and injects this view
 * cast to Book2HeaderView, so subclasses must be that type. The injected flag limits injection to
 * one run.
 */
package com.lanvivan.app.book2.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltHeaderViewBase extends LinearLayout implements GeneratedComponentManagerHolder {
   private ViewComponentManager componentManagerInstance;
   private boolean injected;

   HiltHeaderViewBase(Context context, AttributeSet attrs) {
      super(context, attrs);
      // In edit mode no injection happens, so code that reads the injected fields must cope with
      // them being unset there.
      if (!this.isInEditMode()) {
         this.inject();
      }

   }

   @Override
   public final ViewComponentManager componentManager() {
      if (this.componentManagerInstance == null) {
         this.componentManagerInstance = this.createComponentManager();
      }

      return this.componentManagerInstance;
   }

   protected ViewComponentManager createComponentManager() {
      return new ViewComponentManager(this, false);
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((HeaderViewEntryPoint)this.generatedComponent()).injectHeaderView((Book2HeaderView)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }
}
