/*
 * Wraps the image_button_pair layout: a LinearLayout with a header, two image buttons, a subtitle
 * and a footer container. inflate builds the tree detached, optionally adds it to parent, then
 * calls bind. bind finds each child in a fixed order and fails with the name of the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageButtonPairBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton firstImageButton;

  public final LinearLayout footer;

  public final TextView header;

  public final ImageButton secondImageButton;

  public final TextView subTitle;

  /**
   * Arguments are positional, and several share a type (two ImageButtons, two TextViews).
   * Reordering them still compiles but wires the fields to the wrong views.
   */
  private ImageButtonPairBinding(LinearLayout rootView,
      ImageButton firstImageButton, LinearLayout footer, TextView header,
      ImageButton secondImageButton, TextView subTitle) {
    this.rootView = rootView;
    this.firstImageButton = firstImageButton;
    this.footer = footer;
    this.header = header;
    this.secondImageButton = secondImageButton;
    this.subTitle = subTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageButtonPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the root take parent-specific layout params. addView
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.image_button_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageButtonPairBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order is header, first_image_button, second_image_button, sub_title, footer. This
      // differs from the constructor's argument order, which is why the call at the end lists the
      // views differently.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.first_image_button;
      ImageButton firstImageButton = ViewBindings.findChildViewById(rootView, id);
      if (firstImageButton == null) {
        break missingId;
      }

      id = R.id.second_image_button;
      ImageButton secondImageButton = ViewBindings.findChildViewById(rootView, id);
      if (secondImageButton == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // footer is a container found by id like the others, so it is required just as the leaf
      // views are.
      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // after all five children were found.
      return new ImageButtonPairBinding((LinearLayout) rootView, firstImageButton, footer, header,
          secondImageButton, subTitle);
    }
    // id still holds the value from the step that broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
