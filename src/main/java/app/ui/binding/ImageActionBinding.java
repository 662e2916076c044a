/*
 * Exposes the four required views of the image_action layout, rooted in a LinearLayout. inflate
 * creates the tree without attaching, adds it to parent on request, and calls bind. bind resolves
 * each id in turn and throws a NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageActionBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Filled from the view with id confirmation_anchor; the constructor receives it as
   * confirmationAnchor.
   */
  public final ImageButton actionButton;

  public final ImageView icon;

  public final TextView summaryExt;

  public final TextView volumeExt;

  /**
   * Parameter order is icon, button, summary, volume, which matches the lookup order in bind
   * rather than the field order.
   */
  private ImageActionBinding(LinearLayout rootView, ImageView icon,
      ImageButton confirmationAnchor, TextView summaryExt,
      TextView volumeExt) {
    this.rootView = rootView;
    this.icon = icon;
    this.actionButton = confirmationAnchor;
    this.summaryExt = summaryExt;
    this.volumeExt = volumeExt;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageActionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, because the parent is used without
    // a check.
    View root = inflater.inflate(R.layout.image_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageActionBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookup order sets which id is reported: with icon and volume_ext both missing, the
      // message names icon.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.confirmation_anchor;
      ImageButton confirmationAnchor = ViewBindings.findChildViewById(rootView, id);
      if (confirmationAnchor == null) {
        break missingId;
      }

      id = R.id.summary_ext;
      TextView summaryExt = ViewBindings.findChildViewById(rootView, id);
      if (summaryExt == null) {
        break missingId;
      }

      id = R.id.volume_ext;
      TextView volumeExt = ViewBindings.findChildViewById(rootView, id);
      if (volumeExt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view from a different layout can fail here
      // with ClassCastException.
      return new ImageActionBinding((LinearLayout) rootView, icon, confirmationAnchor, summaryExt,
          volumeExt);
    }
    // Runs only after a break, turning the stored id into a name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
