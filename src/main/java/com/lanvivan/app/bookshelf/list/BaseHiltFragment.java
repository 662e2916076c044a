/*
 * Base fragment that wires a BookshelfListFragment into Hilt. Either onAttach wraps the host
 * context once through ensureContextWrapper, then inject casts the generated component to
 * ListFragmentEntryPoint and injects at most once. getContext, the layout inflater and the default
 * view model factory all go through Hilt wrappers, and componentManager builds its
 * FragmentComponentManager lazily under double-checked locking.
 */
package com.lanvivan.app.bookshelf.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.AnalyticsFragment;

import com.lanvivan.architecture.viewmodel.StateViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment<VM extends StateViewModel<?, ?>, VS extends StateViewModel.UiState, EV extends StateViewModel.UiEvent> extends AnalyticsFragment<VM, VS, EV> implements GeneratedComponentManagerHolder {
   private ContextWrapper contextWrapper;
   private boolean contextFixDisabled;
   /**
    * Volatile so a thread that sees a non-null value outside the lock also sees a fully built
    * manager.
    */
   private volatile FragmentComponentManager componentManagerInstance;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A wrapper made for one activity must not be reused for another: attaching to a different
      // activity throws, and the message points to retained fragments as the cause.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }

   private void ensureContextWrapper() {
      // Made once per fragment; later attaches reuse the first wrapper, which is why
      // onAttach(Activity) checks that the activity matches.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final FragmentComponentManager componentManager() {
      if (this.componentManagerInstance == null) {
         // The second null check stops two threads that both saw null from each building a
         // manager.
         synchronized(this.componentManagerLock) {
            if (this.componentManagerInstance == null) {
               this.componentManagerInstance = this.createComponentManager();
            }
         }
      }

      return this.componentManagerInstance;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      if (!this.injected) {
         // The guard keeps a second attach from injecting the fields again.
         this.injected = true;
         ((ListFragmentEntryPoint)this.generatedComponent()).injectFragment((BookshelfListFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // With no base context, as before attach or after detach, this returns null, unless the fix
      // is disabled for this context, in which case the wrapper is returned anyway.
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // View models requested without an explicit factory are built by Hilt's fragment factory,
      // given the superclass factory as its delegate.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The cloned inflater carries a Hilt wrapper, so views inflated here can reach the
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
