/*
 * Contract for collecting ConstraintWidgets, clearing them, and contributing to a LinearSystem
 * through addToSolver.
 */
package constraintlayout;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.LinearSystem;

public interface WidgetContainer {
  void addWidget(ConstraintWidget widget);

  void clear();

  void addToSolver(LinearSystem system);
}
