/*
 * Base frame layout that injects its LoaderView subclass through Hilt's view component during
 * construction, except in edit mode, as in layout previews. The component manager is created on
 * first use and cached. Injection runs at most once per instance because a flag guards it.
 */
package com.lanvivan.core.ui.view.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableLoaderView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManagerInstance;

  private boolean injected = false;

  InjectableLoaderView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManagerInstance == null) {
      componentManagerInstance = createComponentManager();
    }
    return componentManagerInstance;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the entry point is called, so a nested call to inject during
      // injection returns without injecting again.
      injected = true;
      ((LoaderViewEntryPoint) generatedComponent()).inject((LoaderView) UnsafeCasts.unsafeCast(this));
    }
  }
}
