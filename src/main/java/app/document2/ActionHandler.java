/*
 * Single-method contract that receives a screen layout together with an ActionContext for binding.
 */
package app.document2;

import screen.ScreenLayout;

public interface ActionHandler {
  void bind(ScreenLayout screenLayout, ActionContext actionContext);
}
