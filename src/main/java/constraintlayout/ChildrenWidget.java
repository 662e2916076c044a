package constraintlayout;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ChildrenWidget extends ConstraintWidget
{
  public ArrayList children;

  public ChildrenWidget()
  {
    this.children = new ArrayList();
  }

  public void addChild(ConstraintWidget widget)
  {
    this.children.add(widget);

    // The widget is appended before this cast. Any non-null getParent() result must be a ChildrenWidget,
    // or a ClassCastException follows.
    if (widget.getParent() != null) {
      ((ChildrenWidget)widget.getParent()).removeChild(widget);
    }

    widget.setParent(this);
  }

  @Override
  public void reset()
  {
    // Children are dropped before super.reset runs.
    this.children.clear();
    super.reset();
  }

  public ArrayList getChildren() {
    return this.children;
  }

  /**
   * Recurses only into children that are ChildrenWidget themselves. A null children list is
   * skipped.
   */
  public void updateChildren() {
    if (this.children != null) {
      int i = this.children.size();
      for (int j = 0; j < i; j++) {
        ConstraintWidget child = (ConstraintWidget)this.children.get(j);
        if ((child instanceof ChildrenWidget))
          ((ChildrenWidget)child).updateChildren();
      }
    }
  }

  public void removeChild(ConstraintWidget widget)
  {
    this.children.remove(widget);
    widget.reset();
  }

  @Override
  public void resetSolverVariables(Cache cache) {
    super.resetSolverVariables(cache);
    int i = this.children.size();
    for (int j = 0; j < i; j++)
      ((ConstraintWidget)this.children.get(j)).resetSolverVariables(cache);
  }

  /**
   * Unlike reset, this only empties the list and calls neither super.reset nor removeChild.
   */
  public void clearChildren()
  {
    this.children.clear();
  }
}
