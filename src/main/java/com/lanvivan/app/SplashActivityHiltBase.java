/*
 * Gives SplashActivity its own Hilt component and injects it. A lazily created
 * ActivityComponentManager supplies the component; the constructor registers a context-available
 * listener that runs inject through the SplashInjector view of that component, and onCreate then
 * links the saved-state handle holder, which onDestroy clears. generatedComponent and
 * componentManager are final, so a subclass can change the manager only through
 * createComponentManager.
 */
package com.lanvivan.app;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Holds the activity component of {@link SplashActivity} and injects it once its context becomes
 * available.
 */
public abstract class SplashActivityHiltBase extends AppCompatActivity implements
    GeneratedComponentManagerHolder {
  /**
   * Stays null unless the application is a GeneratedComponentManager, which is why onDestroy
   * checks it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so the double-checked creation in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile ActivityComponentManager activityComponentManager;

  /**
   * Private monitor for that creation, so code that locks on the activity itself cannot block it.
   */
  private final Object lock = new Object();

  private boolean injected = false;

  SplashActivityHiltBase() {
    setupContextListener();
  }

  private void setupContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void initSavedStateHandles() {
    // Saved-state handles are set up only when the application is itself a
    // GeneratedComponentManager; otherwise the holder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder =
              this.componentManager().getSavedStateHandleHolder();
      // A holder reported invalid is given this activity's default view-model creation extras; a
      // valid one is left as it is.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked read skips the lock once the manager exists; the second read inside the lock
    // stops two threads from both creating one.
    if (activityComponentManager == null) {
      synchronized (lock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Creates the component manager. This method can be overridden if a different {@link
   * GeneratedComponentManager} is needed.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, where androidx ComponentActivity dispatches context availability,
    // so injection has already happened by this point.
    initSavedStateHandles();
  }

  @CallSuper
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Calls its own generatedComponent directly, since this class implements
   * GeneratedComponentManagerHolder itself; the flag makes repeated calls no-ops.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SplashInjector) generatedComponent()).injectSplashActivity((SplashActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt's factory create the view models it knows and falls back to the superclass factory
    // for the others.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
