/*
 * Binds the row layout item_icon_label: a LinearLayout root with a divider, an icon and a label.
 * inflate creates the row and optionally adds it to the parent before delegating to bind. bind
 * finds each child by id and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.app.R;

public final class ItemIconLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView labelView;

  private ItemIconLabelBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView iconView, @NonNull LinearLayout contentLayout,
      @NonNull TextView labelView) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row the parent's layout params; when
    // attachToParent is true the row is added explicitly, then bound.
    View root = inflater.inflate(R.layout.item_icon_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // contentLayout is not searched for: it is the root cast to LinearLayout, so contentLayout
      // and getRoot() return the same view, and a root of another type throws ClassCastException
      // here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new ItemIconLabelBinding((LinearLayout) rootView, divider, iconView, contentLayout,
          labelView);
    }
    // Example: divider and icon found but no label leaves id at R.id.labelView, so that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
