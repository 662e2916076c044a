/*
 * Hooks ShowcaseFragment2 into Hilt on top of BindingFragment: attach builds a context wrapper and
 * then injects fields once through the SecondFragmentEntryPoint view of the fragment component.
 * One lazily created component manager serves generatedComponent, and the wrapper is shared by
 * getContext, so lookups during injection and view inflation go through the same component.
 */
package showcase.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.BindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltSupportFragment extends BindingFragment implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;
  private boolean contextFixDisabled;
  private volatile FragmentComponentManager componentManagerInstance;
  private final Object lock = new Object();
  private boolean injected = false;

  /**
   * @see GeneratedComponentManagerHolder#componentManager()
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field lets later calls return without locking; the second check inside the lock
    // keeps concurrent first calls from building two managers.
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the component manager. This method can be overridden in order to provide a custom
   * component manager. Subclasses that override this method should also consider overriding
   * {@link #getContext()} to expose any new APIs exposed in the custom component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach has already run here, so the wrapper is built around a non-null base context.
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Accepts a repeat attach only when the current wrapper belongs to the same activity; a
    // different activity makes checkState fail instead of reusing injected state.
    Preconditions.checkState(
            contextWrapper == null
                    || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                    + " be retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  private void ensureContextWrapper() {
    // The wrapper is created once; contextFixDisabled is set alongside it, which means that flag
    // being true implies the wrapper is non-null.
    if (contextWrapper == null) {
      contextWrapper =
              FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Marks injection done before performing it, so later onAttach calls do nothing here.
      injected = true;
      ((SecondFragmentEntryPoint) generatedComponent()).injectPlayerFragment(UnsafeCasts.<ShowcaseFragment2>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach this returns null, unless the flag read at attach time disables that, in which
    // case the attach-time wrapper is still returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt-annotated view models can be created with this fragment's
    // component.
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater =super.onGetLayoutInflater(savedInstanceState);
    // Re-creates the inflater on a component-aware wrapper so inflated views see that context.
    return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(layoutInflater, this)
    );
  }
}
