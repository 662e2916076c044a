package app.host.views;

import android.view.View;

/**
 * Для objects, контейнером которых может служить отдельный {@link View}.
 */
public interface HasRootView {
  /**
   * Returns the view that acts as this object's container.
   */
  View getRoot();
}
