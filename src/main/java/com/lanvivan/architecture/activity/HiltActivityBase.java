/*
 * Hilt activity base that lazily builds one ActivityComponentManager per activity and routes field
 * injection, generatedComponent and the saved-state holder through it. The constructor registers a
 * context listener, so inject() runs when the context becomes available during the activity's
 * creation. onCreate then attaches default creation extras to the saved-state holder, and
 * onDestroy clears the holder. The view-model factory is Hilt's activity factory wrapped around
 * the superclass factory.
 */
package com.lanvivan.architecture.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The generated hilt superclass for the annotated Android class.
 */
public abstract class HiltActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked locking in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile ActivityComponentManager activityComponentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps injection to a single run even if the context listener fires again.
   */
  private boolean injected = false;

  protected HiltActivityBase() {
    setupContextListener();
  }

  private void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandle() {
    // Without a Hilt application no holder is fetched; the field stays null and onDestroy skips
    // clearing it.
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }

    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

    // Extras are set only when the holder reports itself invalid; a valid holder is left
    // unchanged.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unsynchronized read is the fast path; the second check inside the lock stops two threads
    // from each creating a manager.
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Creates the ActivityComponentManager.
   **/
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandle returned early, hence the check.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /** Invoked once the context is available; injects only the first time. */
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a nested call during injection does nothing; the
      // unchecked cast means the runtime class must really be a BaseActivity.
      injected = true;
      ((BaseActivityEntryPoint)generatedComponent()).injectBaseActivity(
      UnsafeCasts.<BaseActivity>unsafeCast(this));
    }
  }
}
