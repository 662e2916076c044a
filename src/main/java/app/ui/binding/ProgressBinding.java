/*
 * Binds the progress layout, a FrameLayout whose only required child is a ProgressBar. The inflate
 * overloads build the tree detached and optionally attach it before bind. bind checks that child
 * and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The single required child; bind fails if it is absent.
   */
  public final ProgressBar xmlParentProgressViewProgressBar;

  private ProgressBinding(FrameLayout rootView,
      ProgressBar xmlParentProgressViewProgressBar) {
    this.rootView = rootView;
    this.xmlParentProgressViewProgressBar = xmlParentProgressViewProgressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root keeps only the layout params from its XML.
   */
  public static ProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned and bound. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.xml_parent_progress_view_progress_bar;
      ProgressBar xmlParentProgressViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (xmlParentProgressViewProgressBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a FrameLayout.
      return new ProgressBinding((FrameLayout) rootView, xmlParentProgressViewProgressBar);
    }
    // With one lookup, the only id this path can report is the progress bar's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
