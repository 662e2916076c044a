/*
 * Binds a list-item style layout with a ConstraintLayout root, holding a title, a subtitle, an
 * icon and two dividers. Only bind is provided, so inflation happens elsewhere and the inflated
 * root is passed in. Children are looked up in a fixed order, and the first one missing stops
 * binding with an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvivan.R;

public final class ConstraintItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both dividers are typed as plain View, so only their ids matter to the lookup, not their
   * classes.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView subtitleText;

  private ConstraintItemBinding(@NonNull ConstraintLayout rootView, @NonNull View firstDivider,
      @NonNull TextView titleText, @NonNull AppCompatImageView iconImage,
      @NonNull View secondDivider, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.secondDivider = secondDivider;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintItemBinding bind(@NonNull View rootView) {
    // Remembers the last id tried so that the exception can report which view was missing.
    int id;
    // Any null lookup jumps past the return to the throw; for example, a missing icon_image leaves
    // id equal to R.id.icon_image.
    missingId: {
      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.item_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.item_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast means bind works only on a ConstraintLayout root and throws ClassCastException
      // otherwise.
      return new ConstraintItemBinding((ConstraintLayout) rootView, firstDivider, titleText,
          iconImage, secondDivider, subtitleText);
    }
    // Reports the missing view by resource name, wrapped in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
