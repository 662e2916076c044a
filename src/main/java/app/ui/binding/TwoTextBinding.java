/*
 * Binds the two_text layout straight into a caller-supplied parent, which then serves as root.
 * inflate attaches the children and binds the parent; bind needs two TextViews and reports the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding implements ViewBinding {
  private final View rootView;

  public final TextView firstText;

  public final TextView secondText;

  private TwoTextBinding(View rootView, TextView firstText,
      TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is attached to it and it becomes the binding's root.
   */
  public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.two_text, parent);
    return bind(parent);
  }

  public static TwoTextBinding bind(View rootView) {
    int id;
    missingId: {
      // On a break, id holds the view that was not found.
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // secondText is filled from the view with id title.
      id = R.id.title;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new TwoTextBinding(rootView, firstText, secondText);
    }
    // Only reached after a break; names one missing id for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
