package constraintlayout;

import androidx.constraintlayout.core.c_2;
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

    // The widget is appended before this cast. Any non-null M() result must be a ChildrenWidget,
    // or a ClassCastException follows.
    if (widget.M() != null) {
      ((ChildrenWidget)widget.M()).removeChild(widget);
    }

    widget.h1(this);
  }

  @Override
  public void v0()
  {
    // Children are dropped before super.v0 runs.
    this.children.clear();
    super.v0();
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
    widget.v0();
  }

  @Override
  public void z0(c_2 cache) {
    super.z0(cache);
    int i = this.children.size();
    for (int j = 0; j < i; j++)
      ((ConstraintWidget)this.children.get(j)).z0(cache);
  }

  /**
   * Unlike v0, this only empties the list and calls neither super.v0 nor removeChild.
   */
  public void clearChildren()
  {
    this.children.clear();
  }
}
