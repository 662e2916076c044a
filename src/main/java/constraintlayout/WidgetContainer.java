package constraintlayout;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.d_2;

public interface WidgetContainer {
  void addWidget(ConstraintWidget widget);

  /**
   * Implementations hold a widget collection that clear must empty entirely.
   */
  void clear();

  void addToSolver(d_2 system);
}
