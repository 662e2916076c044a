package constraintlayout;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;
import androidx.constraintlayout.core.LinearSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class WidgetContainerWidget extends ConstraintWidget implements WidgetContainer
{
  /**
   * Only the first widgetCount slots are live. The array keeps spare capacity, starting at 4.
   */
  public ConstraintWidget[] widgets;

  public int widgetCount;

  public WidgetContainerWidget() {
    this.widgets = new ConstraintWidget[4];
    this.widgetCount = 0;
  }

  @Override
  public void addWidget(ConstraintWidget widget) {
    // Self and null are dropped. Duplicates are not checked and are stored again.
    if (widget == this || widget == null) {
      return;
    }

    final int needed = this.widgetCount + 1;
    final ConstraintWidget[] widgets = this.widgets;
    // Capacity doubles, so the fifth add grows 4 slots to 8. One doubling always covers one added
    // widget.
    if (needed > widgets.length) {
      this.widgets = Arrays.copyOf(widgets, widgets.length * 2);
    }
    this.widgets[widgetCount] = widget;
    widgetCount++;
  }

  @Override
  public void clear() {
    this.widgetCount = 0;
    // Every slot is nulled so that removed widgets are no longer referenced. The capacity is kept.
    Arrays.fill(this.widgets, null);
  }

  @Override
  public void addToSolver(LinearSystem system) {
  }

  // Copies the source's widget list, replacing each widget by its mapped copy.
  @Override
  public void copy(ConstraintWidget srcWidget, HashMap map) {
    super.copy(srcWidget, map);

    WidgetContainerWidget container = (WidgetContainerWidget) srcWidget;

    this.widgetCount = 0;

    int s = container.widgetCount;
    for (int i = 0; i < s; i++) {
      // A widget absent from map comes back null and is skipped, so widgetCount can end below the
      // source's.
      ConstraintWidget newWidget = (ConstraintWidget) map.get(container.widgets[i]);
      addWidget(newWidget);
    }
  }

  // Adds all widgets to the group, then collects their dependents for the given orientation.
  public void updateSolvers(ArrayList solvers, int type, WidgetGroup graph) {
    for (int i = 0; i < widgetCount; i++) {
      graph.add(widgets[i]);
    }
    // All widgets reach graph.add before any Grouping.findDependents call, so keep the two loops separate.
    for (int i = 0; i < widgetCount; i++) {
      Grouping.findDependents(widgets[i], type, solvers, graph);
    }
  }

  /**
   * Returns the first horizontalGroup (orientation 0) or verticalGroup (orientation 1) that is not -1. Any other
   * orientation, or no match, gives -1.
   */
  public int findDimension(int orientation) {
    for (int i = 0; i < widgetCount; i++) {
      ConstraintWidget w = widgets[i];
      if (orientation == 0 && w.horizontalGroup != -1) {
        return w.horizontalGroup;
      }
      if (orientation == 1 && w.verticalGroup != -1) {
        return w.verticalGroup;
      }
    }
    return -1;
  }
}
